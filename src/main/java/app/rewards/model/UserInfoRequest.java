/*
 * Builds a C2S_user_info message whose data holds only the username to look up. The constructor
 * sets an empty Data, so the username can be set right after creation. The backend answers with
 * S2C_vip_info.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

/** Asks for the VIP state of an Instagram account; answered with S2C_vip_info. */
public final class UserInfoRequest extends Msg<UserInfoRequest.Data> implements UnProguard {
    public UserInfoRequest() {
        setData(new Data());
    }

    @Override
    public String getTypeName() {
        return "C2S_user_info";
    }

    public static class Data implements UnProguard {
        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
