/*
 * Wraps an AppLovin incentivized interstitial as a VideoAdData so callers can load, check and play
 * a rewarded video through the base-class interface. One load listener, built in the constructor,
 * is reused for every preload and passes success or failure to notifyLoaded or notifyLoadFailed
 * through the handler from getHandler. The interstitial is created lazily by the first loadVideoAd
 * that finds nothing ready, so until then canPlay returns false and play does nothing. play
 * connects the show callbacks to notifyShown, notifyRewarded and notifyClosed, posting each to
 * that same handler.
 */
package com.ad.video;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

public final class ApplovinVideoData extends VideoAdData {
    private String TAG = "ApplovinVideoData";
    /**
     * Null until the first load that needs it, and never reset after that; canPlay and play treat
     * null as not ready.
     */
    private AppLovinIncentivizedInterstitial mMyIncent;
    /**
     * Built once and handed to every preload, so each load reports through the same pair of
     * callbacks.
     */
    private AppLovinAdLoadListener appLovinAdLoadListener;

    public ApplovinVideoData(Activity context, String placeId) {
        super(context, placeId);
        this.setPlatform(VideoAdData.Companion.getApplovinName());

        this.appLovinAdLoadListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // The SDK callback is re-posted to the handler, so notifyLoaded runs on that
                // handler's thread and not on whatever thread the SDK calls back on.
                getHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        AdLogHelper.Companion.logStatus(getTAG(), "applovin  video adReceived");
                        notifyLoaded();
                    }
                });
            }

            @Override
            public void failedToReceiveAd(int i) {
                getHandler().post(new Runnable() {
                    @Override
                    public final void run() {
                        AdLogHelper.Companion.logStatus(getTAG(), "applovin video failedToReceiveAd");
                        // The int error code is dropped here, and the failure is reported with an
                        // empty reason string.
                        notifyLoadFailed("");
                    }
                });
            }
        };
    }

    @Override
    public String getTAG() {
        return this.TAG;
    }

    @Override
    public String getUnitId(String placeId) {
        // Returns the same literal for every placeId; the argument is not used.
        return "only_one_id";
    }

    @Override
    public String getName() {
        return VideoAdData.Companion.getApplovinName();
    }

    @Override
    public boolean canPlay() {
        // Ready only when the interstitial has been created and reports an ad ready to display;
        // before the first load it is null, so this returns false.
        if(this.mMyIncent != null){
            if (this.mMyIncent.isAdReadyToDisplay()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadVideoAd() {
        Activity context = this.getActivity();
        // Creating the interstitial needs the Activity's Application, so without an Activity the
        // call ends here and sends no callback.
        if(context ==null){
            return;
        }
        // A load already in flight, or one that canLoad refuses, ends here silently, so
        // overlapping preloads are not started.
        if(!this.canLoad() || this.isLoading()){
            return;
        }

        // An ad that is already cached is reported as loaded at once, and no new preload is
        // started.
        if(this.canPlay()){
            this.notifyLoaded();
            return;
        }else{
            // The base loadVideoAd runs only on this path, before the preload is started.
            super.loadVideoAd();
        }

        if(this.mMyIncent != null){
            this.mMyIncent.preload(this.appLovinAdLoadListener);
        }else{
            // First load: the interstitial is created from the Application context and given the
            // VideoParam user id before its first preload.
            this.mMyIncent = AppLovinIncentivizedInterstitial.create(context.getApplication());
            if (this.mMyIncent != null) {
                this.mMyIncent.setUserIdentifier(VideoParam.Companion.getUserId());
            }
            if (this.mMyIncent != null) {
                this.mMyIncent.preload(this.appLovinAdLoadListener);
            }
        }
    }

    @Override
    public void play() {
        // Unless the interstitial exists and has an ad ready, nothing is shown and no callback is
        // sent.
        if(this.mMyIncent != null){
            if (this.mMyIncent.isAdReadyToDisplay()) {
                // 显示视频全屏广告
                if (this.mMyIncent != null) {
                    // A verified reward, hiding and display reach the notify methods; the other
                    // callbacks only log.
                    this.mMyIncent.show(this.getActivity(), new AppLovinAdRewardListener() {
                        @Override
                        public void userOverQuota(AppLovinAd ad, Map<String, String> var2) {
                             AdLogHelper.Companion.logStatus(getTAG(), "This method will be invoked if the user has already received the maximum allocated rewards for the day.奖励上限");
                        }

                        @Override
                        public void validationRequestFailed(AppLovinAd ad, int i) {
                            AdLogHelper.Companion.logStatus(getTAG(), "This method will be invoked if the user's reward was detected as fraudulent and not awarded.奖励被检测欺诈  code: "+i);
                        }

                        @Override
                        public void userRewardVerified(AppLovinAd ad, Map<String, String> hashMap) {
                            AdLogHelper.Companion.logStatus(getTAG(), "If you are using reward validation for incentivized videos, this method will be invoked if we contacted AppLovin successfully.使用奖励");
                            // Posted to the same handler as the close callback, so notifyRewarded
                            // and notifyClosed run in the order the SDK delivered them.
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyRewarded();
                                }
                            });
                        }

                        @Override
                        public void userDeclinedToViewAd(AppLovinAd ad) {
                            AdLogHelper.Companion.logStatus(getTAG(), "This method will be invoked if we were unable to contact AppLovin, therefore no ping will be heading to your server.不能连接服务器");
                        }

                        @Override
                        public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                            AdLogHelper.Companion.logStatus(getTAG(), "This method will be invoked if the user selected \"no\" when asked if they want to view an ad.用户不接受看视频");
                        }
                    }, new AppLovinAdVideoPlaybackListener() {
                        /**
                         * Triggered when a video stops playing in a video advertisement.
                         */
                        @Override
                        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                            AdLogHelper.Companion.logStatus(getTAG(), "Triggered when a video stops playing in a video advertisement.停止播放，读取监听");
                        }

                        /**
                         * Triggered when a video begins playing in a video advertisement.
                         */
                        @Override
                        public void videoPlaybackBegan(AppLovinAd ad) {
                            AdLogHelper.Companion.logStatus(getTAG(), "Triggered when a video begins playing in a video advertisement.开始播放，读取监听");
                        }
                    }, new AppLovinAdDisplayListener() {
                        /**
                         * Triggered when the video disappears.
                         */
                        @Override
                        public void adHidden(AppLovinAd appLovinAd) {
                            // Posted so that notifyClosed runs on the handler's thread, after any
                            // reward that was posted earlier.
                            getHandler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    AdLogHelper.Companion.logStatus(getTAG(), "video A A rewarded video was closed. 视频关闭");
                                    notifyClosed();
                                }
                            });
                        }

                        /**
                         * Triggered when the video starts being displayed.
                         */
                        @Override
                        public void adDisplayed(AppLovinAd appLovinAd) {
                            // notifyShown is also posted, keeping the shown, rewarded and closed
                            // events in the order the SDK delivered them.
                            getHandler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    AdLogHelper.Companion.logStatus(getTAG(), "video A rewarded video is being displayed. 视频播放");
                                    notifyShown();
                                }
                            });
                        }
                    });
                }
            }
        }
    }
}
