/*
 * Holds the login reply: the account uid and email, the account state as an S2C_info_Data and the
 * coin reward settings.
 */
package app.rewards.model;

import com.UnProguard;

public class S2C_reg_login_Data implements UnProguard {
    private String uid;
    private String email;
    /**
     * The same shape as S2C_info's data, so credit, invite code and orders arrive with the login
     * itself.
     */
    private S2C_info_Data info;
    private CoinRewardData.CoinRewardConfig reward_config;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public S2C_info_Data getInfo() {
        return info;
    }

    public void setInfo(S2C_info_Data info) {
        this.info = info;
    }

    public CoinRewardData.CoinRewardConfig getReward_config() {
        return reward_config;
    }

    public void setReward_config(CoinRewardData.CoinRewardConfig reward_config) {
        this.reward_config = reward_config;
    }
}
