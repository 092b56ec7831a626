/*
 * Data of S2C_lucky_spin: the index of the reward won and whether the spin was the free one. These
 * default to 0 and false when the reply leaves them out.
 */
package app.rewards.model;

import com.UnProguard;

public class LuckySpinData implements UnProguard {
    private int reward_index;
    private boolean free;

    public int getReward_index() {
        return reward_index;
    }

    public void setReward_index(int reward_index) {
        this.reward_index = reward_index;
    }

    public boolean getFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
