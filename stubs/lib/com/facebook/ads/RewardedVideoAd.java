/* Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, pre-6 API, not on Maven Central): only the members the app calls. */
package com.facebook.ads;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A placement fills when the network has inventory for it (INVENTORY), else it reports no fill. */
public class RewardedVideoAd implements Ad {
    /** Placement ids the network has an ad for. */
    public static final Set<String> INVENTORY = ConcurrentHashMap.newKeySet();
    private final String placementId;
    private RewardedVideoAdListener listener;
    private RewardData rewardData;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        loaded = placementId != null && INVENTORY.contains(placementId);
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(this);
        else listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
    }

    /** Plays the loaded ad to its end. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        }
        return true;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
