/*
 * Sends the device's Firebase push token, the same value S2C_info_Data.firebase_token holds.
 */
package app.rewards.model;

import com.UnProguard;

public class SetPersonalRequestData implements UnProguard {
    private String firebase_token;

    public String getFirebase_token() {
        return firebase_token;
    }

    public void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }
}
