/*
 * Data of S2C_reward: the reward type, the coins credited, which is 0 on a control check, and two
 * ints, count and limit. All the ints read 0 when the reply leaves them out.
 */
package app.rewards.model;

import com.UnProguard;

public class S2C_reward_Data implements UnProguard {
    private String type;
    private int credit;
    private int count;
    private int limit;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
