/*
 * Data of S2C_vip_info: the username the reply is for, its VIP level string, which is empty when
 * there is none, and the days left, 0 when absent.
 */
package app.rewards.model;

import com.UnProguard;

public class VipInfoData implements UnProguard {
    private String username;
    private String level;
    private int days;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
