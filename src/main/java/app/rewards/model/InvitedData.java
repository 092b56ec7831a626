/*
 * Data of an S2C_invited reply: one int, invited, which stays 0 when the reply leaves it out.
 */
package app.rewards.model;

import com.UnProguard;

public class InvitedData implements UnProguard {
    private int invited;

    public int getInvited() {
        return invited;
    }

    public void setInvited(int invited) {
        this.invited = invited;
    }
}
