/*
 * Holds the code a user enters, one that another account's S2C_info_Data.invite_code shows.
 */
package app.rewards.model;

import com.UnProguard;

public class InviteCodeRequestData implements UnProguard {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
