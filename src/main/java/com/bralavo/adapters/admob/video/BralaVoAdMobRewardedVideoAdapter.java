/*
 * Bridges the SDK's RewardVideoAd into AdMob's rewarded-video mediation. AdMob must call
 * initialize first: it takes a serialized RewardedVideoConfig from the extras, builds the ad with
 * its placement id, and copies the remaining settings into a RewardConfig. It also installs a
 * listener that turns SDK events into AdMob callbacks. loadAd and showVideo then act on that one
 * ad, isInitialized reports whether it exists, and every failure reaches AdMob with code 0.
 */
package com.bralavo.adapters.admob.video;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.bralavo.api.AdError;

import app.rewardvideo.RewardConfig;
import app.rewardvideo.RewardResult;
import app.rewardvideo.RewardVideoAd;
import app.rewardvideo.RewardVideoListener;

public class BralaVoAdMobRewardedVideoAdapter implements
        MediationRewardedVideoAdAdapter {

    /**
     * AdMob must pass the RewardedVideoConfig under this extras key.
     */
    public static final String BralaVoConfigurationExtraKey = "BralaVoConfiguration_Key";

    private RewardVideoAd rewardedAd;
    private MediationRewardedVideoAdListener rewardListener;
    private RewardedVideoConfig rewardConfig;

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
    public void initialize(Context context,
                           MediationAdRequest mediationAdRequest,
                           java.lang.String bralaVoHandlerId,
                           MediationRewardedVideoAdListener listener, Bundle serverParameters,
                           Bundle customEventExtras) {
        this.rewardListener = listener;

        System.out.println("----admob---------initialize-----------");

        if (customEventExtras == null) {
            if (rewardListener != null)
                rewardListener.onInitializationFailed(this, 0);
            return;
        }

        try {
            // A value of any other type throws ClassCastException, which is caught below as an
            // initialization failure; a missing key gives null, which the next block handles.
            Object obj = customEventExtras.getSerializable(BralaVoConfigurationExtraKey);
            rewardConfig = (RewardedVideoConfig) obj;
        } catch (Throwable e) {
            Log.e("m4a_v", e.getMessage());
            if (rewardListener != null)
                rewardListener.onInitializationFailed(this, 0);
            return;
        }

        try {
            // A null config or null placement id fails initialization and no ad is built here.
            if (rewardConfig == null || rewardConfig.getPlacementId() == null) {
                if (rewardListener != null) {
                    rewardListener.onInitializationFailed(this, 0);
                }
            } else {
                rewardedAd = new RewardVideoAd(context, rewardConfig.getPlacementId());

                RewardConfig config = new RewardConfig();
                // Field mapping: retryLimit goes to setRewardCount, the orientation is copied
                // unchanged, and loadOnShow goes to setRewarded.
                config.setRewardCount(rewardConfig.getRetryLimit());
                config.setOrientation(rewardConfig.getOrientation());
                config.setRewarded(rewardConfig.isLoadOnShow());
                rewardedAd.setConfig(config);
                rewardedAd.setUserId(rewardConfig.getUserId());
                // Reward verification, pause and resume events are received but not forwarded to
                // AdMob.
                rewardedAd.setListener(new RewardVideoListener() {
                    @Override
                    public void onAdLoaded() {
                        if (rewardListener != null) {
                            rewardListener.onAdLoaded(BralaVoAdMobRewardedVideoAdapter.this);
                        }
                    }

                    @Override
                    public void onRewardVerified(boolean verified) {

                    }

                    @Override
                    public void onAdError(AdError adError) {
                        if (rewardListener != null) {
                            rewardListener.onAdFailedToLoad(BralaVoAdMobRewardedVideoAdapter.this, 0);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (rewardListener != null) {
                            rewardListener.onAdClicked(BralaVoAdMobRewardedVideoAdapter.this);
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        if (rewardListener != null) {
                            // One SDK start event produces two AdMob callbacks: opened, then video
                            // started.
                            rewardListener.onAdOpened(BralaVoAdMobRewardedVideoAdapter.this);
                            rewardListener.onVideoStarted(BralaVoAdMobRewardedVideoAdapter.this);
                        }
                    }

                    @Override
                    public void onVideoEnd() {
                        if (rewardListener != null) {
                            // The reward sent to AdMob is fixed: type "mpad", amount 1, whatever
                            // the SDK reports. It is sent when the video ends.
                            rewardListener.onRewarded(BralaVoAdMobRewardedVideoAdapter.this, new RewardItem() {
                                @Override
                                public String getType() {
                                    return "mpad";
                                }

                                @Override
                                public int getAmount() {
                                    return 1;
                                }
                            });
                        }
                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    // The RewardResult is ignored, and AdMob only learns that the ad closed.
                    @Override
                    public void onAdClosed(RewardResult rewardResult) {
                        if (rewardListener != null) {
                            rewardListener.onAdClosed(BralaVoAdMobRewardedVideoAdapter.this);
                        }
                    }
                });

                if (rewardListener != null) {
                    // Success is reported only once the ad exists and its listener is set.
                    rewardListener.onInitializationSucceeded(this);
                }
            }
        } catch (Exception ee) {
            if (rewardListener != null) {
                rewardListener.onInitializationFailed(this, 0);
            }
        }

    }


    @Override
    public boolean isInitialized() {
        // True once initialize has built the ad, whether or not an ad has loaded yet.
        return rewardedAd != null;
    }


    /**
     * The bundles passed here are ignored; the ad and its settings all come from initialize.
     */
    @Override
    public void loadAd(MediationAdRequest mediationAdRequest,
                       Bundle serverParameters, Bundle customEventExtras) {
        if (rewardedAd != null) {
            rewardedAd.loadAd();
        } else {
            if (rewardListener != null) {
                rewardListener.onAdFailedToLoad(this, 0);
            }
        }
    }

    @Override
    public void showVideo() {
        if (rewardedAd != null) {
            // When the ad is not ready, the call returns without showing and without any callback
            // to AdMob.
            if (rewardedAd.isReady()) {
                rewardedAd.show();
            }
        } else {
            // Without an ad, showing reports an initialization failure rather than a show error.
            if (rewardListener != null) {
                rewardListener.onInitializationFailed(this, 0);
            }
        }
    }
}
