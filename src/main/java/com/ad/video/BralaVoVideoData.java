package com.ad.video;

import android.app.Activity;

import com.bralavo.api.AdError;

import app.rewardvideo.RewardResult;
import app.rewardvideo.RewardVideoAd;
import app.rewardvideo.RewardVideoListener;

/**
 * Rewarded video backed by the own SDK's RewardVideoAd built in the constructor. videoAd is never reassigned or
 * cleared, so calls on it need no null checks.
 */
public final class BralaVoVideoData extends VideoAdData {
    private String TAG = "BralaVoVideoData";
    private RewardVideoAd videoAd;

    public BralaVoVideoData(Activity context, String placeId) {
        super(context, placeId);
        this.videoAd = new RewardVideoAd(context, getAdUnitId());
        this.videoAd.setUserId(VideoParam.Companion.getUserId());
        // Among these overrides, onVideoStart reports the ad shown, a verified view (onRewardVerified(true))
        // the reward, onAdClosed the close and onAdError a failure with an empty reason.
        this.videoAd.setListener(new RewardVideoListener() {
            @Override
            public void onVideoStart() {
                AdLogHelper.Companion.logEvent(getTAG(), "onAdVideoStart");
                BralaVoVideoData.this.notifyShown();
            }

            @Override
            public void onAdClicked() {
                AdLogHelper.Companion.logEvent(getTAG(), "onAdClicked");
            }

            @Override
            public void onVideoEnd() {
                AdLogHelper.Companion.logEvent(getTAG(), "onAdVideoComplete");
            }

            @Override
            public void onVideoPause() {
                AdLogHelper.Companion.logEvent(getTAG(), "onVideoPause");
            }

            @Override
            public void onRewardVerified(boolean success) {
                AdLogHelper.Companion.logEvent(getTAG(), "onADS2SCallback");
                if (success) {
                    notifyRewarded();
                }
            }

            @Override
            public void onAdClosed(RewardResult result) {
                AdLogHelper.Companion.logEvent(getTAG(), "onAdClose");
                notifyClosed();
            }

            @Override
            public void onAdLoaded() {
                AdLogHelper.Companion.logEvent(getTAG(), "onAdLoaded");

                // A result that arrives after the load was discarded is ignored. Otherwise
                // notifyLoaded runs before loading is cleared.
                if (!isLoadDiscarded()) {
                    notifyLoaded();
                    setLoading(false);
                }

            }

            @Override
            public void onAdError(AdError adError) {
                AdLogHelper.Companion.logEvent(getTAG(), "onAdError" + adError);
                notifyLoadFailed("");
            }

            @Override
            public void onVideoResume() {
                AdLogHelper.Companion.logEvent(getTAG(), "onVideoResume");
            }
        });
        // Logs the user id that was passed to videoAd at construction.
        AdLogHelper.Companion.logStatus(this.getTAG(), "uid: " + VideoParam.Companion.getUserId());
    }

    @Override
    public String getTAG() {
        return this.TAG;
    }

    @Override
    public String getUnitId(String placeId) {
        return AdConfig.Companion.getBralaVoUnitIds().get(placeId);
    }

    @Override
    public String getName() {
        return VideoAdData.Companion.getBralaVoName();
    }

    @Override
    public boolean canPlay() {
        // Readiness is whatever isReady returns. Both loadVideoAd and play branch on it.
        return this.videoAd.isReady();
    }

    @Override
    public void loadVideoAd() {
        if (this.canLoad() && !this.isLoading()) {
            // A ready ad is reported loaded again, without calling super.loadVideoAd or loadAd.
            if (this.canPlay()) {
                AdLogHelper.Companion.logStatus(this.getTAG(), "onAdLoad: 自动缓存");
                this.notifyLoaded();
            } else {
                super.loadVideoAd();
                this.videoAd.loadAd();
            }

        }
    }

    @Override
    public void play() {
        // show is called only when canPlay is true. Otherwise play does nothing and sends no
        // callback.
        if (this.canPlay()) {
            this.videoAd.show();
        }

    }
}
