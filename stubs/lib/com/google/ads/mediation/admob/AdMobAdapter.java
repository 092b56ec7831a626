/* Stand-in for AdMob's own ads in Google Mobile Ads (com.google.android.gms:play-services-ads, not on Maven Central). */
package com.google.ads.mediation.admob;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

/**
 * AdMob's own rewarded ad: the unit's server parameter "type:amount" is the reward it grants; a
 * unit without one has no ad (no fill). Showing runs opened, started, rewarded and closed.
 */
public class AdMobAdapter implements MediationRewardedVideoAdAdapter {
    private MediationRewardedVideoAdListener listener;
    private String reward;

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void initialize(Context context, MediationAdRequest request, String userId, MediationRewardedVideoAdListener listener,
                           Bundle serverParameters, Bundle networkExtras) {
        this.listener = listener;
        listener.onInitializationSucceeded(this);
    }

    @Override
    public boolean isInitialized() {
        return listener != null;
    }

    @Override
    public void loadAd(MediationAdRequest request, Bundle serverParameters, Bundle networkExtras) {
        reward = serverParameters.getString("parameter");
        if (TextUtils.isEmpty(reward) || !reward.contains(":")) {
            listener.onAdFailedToLoad(this, 3);
        } else {
            listener.onAdLoaded(this);
        }
    }

    @Override
    public void showVideo() {
        final String[] parts = reward.split(":");
        listener.onAdOpened(this);
        listener.onVideoStarted(this);
        listener.onRewarded(this, new RewardItem() {
            @Override
            public String getType() {
                return parts[0];
            }

            @Override
            public int getAmount() {
                return Integer.parseInt(parts[1]);
            }
        });
        listener.onAdClosed(this);
    }
}
