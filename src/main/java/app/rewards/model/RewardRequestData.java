/*
 * Data of C2S_reward: the reward type to claim; S2C_reward carries the coins credited.
 */
package app.rewards.model;

import com.UnProguard;

public class RewardRequestData implements UnProguard {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
