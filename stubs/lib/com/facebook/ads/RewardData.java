/* Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, pre-6 API, not on Maven Central): only the members the app calls. */
package com.facebook.ads;

public class RewardData {
    private final String userID;
    private final String currency;

    public RewardData(String userID, String currency) {
        this.userID = userID;
        this.currency = currency;
    }
}
