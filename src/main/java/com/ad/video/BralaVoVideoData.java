package com.ad.video;

import android.app.Activity;
import android.content.Context;

import com.bralavo.api.b_2;
import com.ad.video.VideoAd;

import app.rewardvideo.c_2;
import app.rewardvideo.d_2;

/**
 * Rewarded video backed by a VideoAd built in the constructor. videoAd is never reassigned or
 * cleared, so calls on it need no null checks.
 */
public final class BralaVoVideoData extends VideoAdData {
    private String TAG = "BralaVoVideoData";
    private VideoAd videoAd;

    public BralaVoVideoData(Activity context, String placeId) {
        super(context, placeId);
        this.videoAd = new VideoAd((Context)context, getAdUnitId());
        this.videoAd.setUserId(VideoParam.Companion.getUserId());
        // Among these overrides, ly reports the ad shown, a(d_2) reports it closed and a(b_2)
        // reports a load failure with an empty reason. The others only log.
        this.videoAd.b((c_2)(new c_2() {
            @Override
            public void ly() {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onAdVideoStart");
                BralaVoVideoData.this.notifyShown();
            }

            @Override
            public void onAdClicked() {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onAdClicked");
            }

            @Override
            public void lz() {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onAdVideoComplete");
            }

            @Override
            public void onVideoPause() {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onVideoPause");
            }

            @Override
            public void aj(boolean success) {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onADS2SCallback");
            }

            @Override
            public void a(d_2 result) {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onAdClose");
                notifyClosed();
            }

            @Override
            public void onAdLoaded() {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onAdLoaded");

                // A result that arrives after the load was discarded is ignored. Otherwise
                // notifyLoaded runs before loading is cleared.
                if (!isLoadDiscarded()) {
                    notifyLoaded();
                    setLoading(false);
                }

            }

            @Override
            public void a(b_2 adError) {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onAdError" + adError);
                notifyLoadFailed("");
            }

            @Override
            public void lA() {
                AdLogHelper.AdLogWriter logger = AdLogHelper.Companion;
                String tag = getTAG();
                logger.logEvent(tag, "onVideoResume");
            }
        }));
        // Logs the user id that was passed to videoAd at construction.
        AdLogHelper.Companion.logStatus(this.getTAG(), "uid: " + VideoParam.Companion.getUserId());
    }

    @Override
    public String getTAG() {
        return this.TAG;
    }

    @Override
    public String getUnitId(String placeId) {
        return (String) AdConfig.Companion.getBralaVoUnitIds().get(placeId);
    }

    @Override
    public String getName() {
        return VideoAdData.Companion.getBralaVoName();
    }

    @Override
    public boolean canPlay() {
        boolean ready;
        // Readiness is whatever LH returns. Both loadVideoAd and play branch on it.
        ready = this.videoAd.LH();
        return ready;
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
        // LI is called only when canPlay is true. Otherwise play does nothing and sends no
        // callback.
        if (this.canPlay()) {
            this.videoAd.LI();
        }

    }
}
