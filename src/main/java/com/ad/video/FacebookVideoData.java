/*
 * Wraps a Facebook Audience Network RewardedVideoAd as a VideoAdData. The ad is created in the
 * constructor with the unit id from getAdUnitId and with reward data carrying the VideoParam user
 * id. The SDK listener turns load, completion, error and close events into the base notify
 * methods, calling them directly from the SDK callback. loadVideoAd and play both branch on
 * canPlay. onDestroy releases the ad and nulls the field, after which canPlay is false and the
 * load and show calls on the ad are skipped.
 */
package com.ad.video;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public final class FacebookVideoData extends VideoAdData {
    private String TAG = "FacebookVideoData";
    private RewardedVideoAd rewardedVideoAd;

    public FacebookVideoData(Activity context, String placeId) {
        super(context, placeId);
        this.rewardedVideoAd = new RewardedVideoAd(context,this.getAdUnitId());
        if (this.rewardedVideoAd != null) {
            // The user id is read once, at construction; a later change to the VideoParam user id
            // does not reach this ad.
            this.rewardedVideoAd.setRewardData(new RewardData(VideoParam.Companion.getUserId(), "100"));
        }

        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoClosed() {
                    AdLogHelper.Companion.logEvent(getTAG(), "onRewardedVideoClosed");
                    notifyClosed();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    AdLogHelper.Companion.logEvent(getTAG(), "onAdClicked");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    AdLogHelper.Companion.logEvent(getTAG(), "onRewardedVideoCompleted");
                    // The reward is granted when the video completes; no separate verification
                    // result is checked.
                    notifyRewarded();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdLogHelper.Companion.logEvent(getTAG(), "onError" + adError);
                    // Any SDK error, whether during load or during show, is reported as a load
                    // failure with an empty reason.
                    notifyLoadFailed("");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdLogHelper.Companion.logEvent(getTAG(), "onAdLoaded");
                    // A discarded load leaves the ad cached for canPlay but sends no notifyLoaded
                    // and does not clear the loading flag.
                    if (!isLoadDiscarded()) {
                        notifyLoaded();
                        setLoading(false);
                    }

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    AdLogHelper.Companion.logEvent(getTAG(), "onLoggingImpression");
                }
            });
        }
    }

    @Override
    public String getTAG() {
        return this.TAG;
    }

    @Override
    public String getUnitId(String placeId) {
        return AdConfig.Companion.getFacebookUnitIds().get(placeId);
    }

    @Override
    public String getName() {
        return VideoAdData.Companion.getFacebookName();
    }

    @Override
    public boolean canPlay() {
        boolean loaded;
        if (this.rewardedVideoAd != null) {
            loaded = this.rewardedVideoAd.isAdLoaded();
        } else {
            loaded = false;
        }

        return loaded;
    }

    @Override
    public void loadVideoAd() {
        if (this.canLoad() && !this.isLoading()) {
            // An ad that is already loaded is reported at once, with no new loadAd. After
            // onDestroy canPlay is false, so this path runs super.loadVideoAd but skips loadAd.
            if (this.canPlay()) {
                AdLogHelper.Companion.logStatus(this.getTAG(), "onAdLoad: 自动缓存");
                this.notifyLoaded();
            } else {
                super.loadVideoAd();
                if (this.rewardedVideoAd != null) {
                    this.rewardedVideoAd.loadAd();
                }
            }

        }
    }

    @Override
    public void play() {
        if (this.canPlay()) {
            if (this.rewardedVideoAd != null) {
                this.rewardedVideoAd.show();
            }
        }

    }

    @Override
    public void onDestroy() {
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy();
        }

        // Once the field is null, canPlay returns false, and load and play make no calls on the
        // ad.
        this.rewardedVideoAd = null;
        super.onDestroy();
    }
}
