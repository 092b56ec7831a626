/*
 * Carries the device id used to register or log in; S2C_reg_login_Data holds what comes back.
 */
package app.rewards.model;

import com.UnProguard;

public class RegLoginRequestData implements UnProguard {
    private String device_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
