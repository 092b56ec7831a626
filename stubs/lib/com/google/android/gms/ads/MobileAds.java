/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in keeps what the AdMob console holds for an ad unit: the custom event class that
 * mediation loads by name, and its server parameter.
 */
public class MobileAds {
    static final Map<String, String[]> customEvents = new ConcurrentHashMap<>();

    public static void initialize(Context context, String appId) {
    }

    public static void setCustomEvent(String adUnitId, String className, String serverParameter) {
        customEvents.put(adUnitId, new String[]{className, serverParameter});
    }

    private static com.google.android.gms.ads.reward.RewardedVideoAd rewardedVideoAd;

    /** The app's one rewarded video ad (one an application). */
    public static synchronized com.google.android.gms.ads.reward.RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null || !rewardedVideoAd.isFor(context)) {
            rewardedVideoAd = new com.google.android.gms.ads.reward.RewardedVideoAd(context);
        }
        return rewardedVideoAd;
    }
}
