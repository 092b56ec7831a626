/* Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, pre-6 API, not on Maven Central): only the members the app calls. */
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
