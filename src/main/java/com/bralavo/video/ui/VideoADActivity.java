/*
 * Full-screen Activity that plays a reward video ad taken from the VideoCacheManager singleton,
 * and swaps to a fallback view when playback completes, fails or cannot start. onCreate builds the
 * player and end-card views, reads the ad data, starts loading and sizes the player for the
 * current orientation. From then on the player drives the flow through PlayerListener callbacks:
 * ready, started, progress, completed, error, close and click. A shared RewardResult accumulates
 * played, progress, click, close and state values, which reportPlayResult turns into one stats
 * event. The tracker handles impressions, clicks, event reports and server-side reward
 * verification, and UI work from callbacks is posted to a main-looper Handler.
 */
package com.bralavo.video.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bralavo.api.AdError;
import com.bralavo.api.Ad;
import com.bralavo.api.AdEventListener;

import com.bralavo.video.ui.view.CtaView;
import com.bralavo.video.ui.view.FullscreenVideoAdView;
import com.bralavo.video.ui.view.PlayerView;

import ads.request.SdkContext;

import ads.video.VideoCacheManager;

import app.rewardvideo.RewardConfig;
import app.rewardvideo.RewardVideoAd;
import app.rewardvideo.RewardResult;
import app.rewardvideo.RewardVideoListener;

import app.s2s.VideoAdTracker;

import config.CappingManager;
import config.ConfigInfo;

import entity.Campaign;

import util.HashUtils;
import util.Log2;
import util.NetworkUtil;

import stats.StatsReporter;

import executor.ExecutorHolder;

import player.PlayerListener;

import java.util.List;

public class VideoADActivity extends Activity implements PlayerListener {

    /* video view */
    private PlayerView videoView;
    private CtaView endCardView;
    /**
     * Created only by replaceWithFallbackView; while it exists, videoView and endCardView are
     * null.
     */
    private FullscreenVideoAdView fallbackView;

    RelativeLayout adContainer;
    /**
     * Copied from the capping config in initAdData; when true, onBackPressed closes the ad even
     * during playback.
     */
    boolean isCached;
    VideoCacheManager adManager;
    RewardVideoAd adInfo;
    Campaign adUnit;
    RewardVideoListener adListener;
    VideoAdTracker adListenerHelper;
    /**
     * Set on the first progress update inside the 80–90% window so the impression is sent only
     * once.
     */
    boolean progressReported = false;
    ConfigInfo cappingConfig;
    /**
     * Shared outcome record that playback callbacks write to and reportPlayResult reads.
     */
    RewardResult reportData;
    AdError errorInfo;

    String adUnitId;

    /**
     * Overrides nothing beyond the default handleMessage; it is used only to post runnables onto
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Parsed from the campaign's video size. They stay 0 when the size is missing or malformed,
     * which makes the landscape layout use the full screen.
     */
    int videoWidth = 0;
    int videoHeight = 0;
    int duration = 0;
    /**
     * Cleared once the ad is closed, so late onPause or onPlayPause calls no longer pause the
     * player or notify the listener.
     */
    boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(NetworkUtil.getResourceId(this, "bralavo_video_activity_player", "layout"));
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adContainer = (RelativeLayout) findViewById(
                NetworkUtil.getResourceId(this, "bralavo_video_layout", "id"));

        // initViews must run before initAdData, because initAdData loads into videoView and binds
        // endCardView.
        initViews();
        initAdData();

        Configuration config = getResources().getConfiguration();
        // Runs after initAdData so videoWidth and videoHeight are already parsed when the player
        // is sized.
        adjustLayoutForOrientation(config.orientation);
    }

    private void initViews() {
        videoView = new PlayerView(this);
        adContainer.addView(videoView);

        endCardView = new CtaView(this);
        RelativeLayout.LayoutParams endCardParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        endCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adContainer.addView(endCardView, endCardParams);
        endCardView.setVisibility(View.GONE);

        // Tapping anywhere in the container toggles the end card between shown and hidden while
        // the player view exists.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    if (endCardView.getVisibility() == View.VISIBLE) {
                        endCardView.setVisibility(View.GONE);
                    } else {
                        endCardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Removes the player and end card and nulls both references, so later null checks route to the
     * fallback. It does not remove an existing fallbackView; callers that rebuild one must remove
     * the old view first.
     */
    private void replaceWithFallbackView() {
        if (videoView != null) {
            adContainer.removeView(videoView);
        }
        if (endCardView != null) {
            adContainer.removeView(endCardView);
        }
        videoView = null;
        endCardView = null;

        fallbackView = new FullscreenVideoAdView(this);
        adContainer.addView(fallbackView);
    }

    /**
     * Pulls the campaign and the reward ad from the cache manager. If either is missing it reports
     * an init error and stops. Otherwise it parses the size, picks capping, orientation, mute and
     * duration, wires the tracker and starts loading the video.
     */
    private void initAdData() {
        adUnit = VideoCacheManager.getInstance(VideoADActivity.this.getApplicationContext()).getCampaign();
        reportData = new RewardResult();
        adManager = VideoCacheManager.getInstance(VideoADActivity.this.getApplicationContext());
        adInfo = adManager.getAdInfo();
        if (adInfo == null || adUnit == null) {
            onInitError("MediaPlayer init error by AD info is null");
            return;
        }
        RewardConfig rewardConfig = adInfo.getRewardConfig();

        // size is given as "<width>x<height>"
        String size = adUnit.getVideoSize();
        if (size != null) {
            try {
                size = size.toLowerCase();
                // For example "1280X720" is lowercased, split into "1280" and "720", and stored as
                // 1280 and 720. A value with any other number of parts is ignored, and a parse
                // exception is swallowed, leaving both at 0.
                String[] sizeArr = size.split("x");
                if (sizeArr.length == 2) {
                    videoWidth = Integer.parseInt(sizeArr[0]);
                    videoHeight = Integer.parseInt(sizeArr[1]);
                }
            } catch (Exception e) {
            }
        }

        adUnitId = adInfo.getUnitId();
        adListener = adInfo.getListener();
        if (videoView == null) {
            onInitError("MediaPlayer init error by AD info is null");
            return;
        }

        // The capping config is fetched only once per Activity instance; a missing config means
        // the ad is treated as not cached.
        if (cappingConfig == null) cappingConfig = CappingManager.getInstance(SdkContext.getInstance().getContext()).getConfig(adUnitId, 94);
        isCached = cappingConfig != null ? cappingConfig.isCached() : false;

        boolean muteEnable = false;
        if (rewardConfig != null) {
            // Orientation 2 locks to sensor landscape and 1 to sensor portrait; any other value
            // leaves the orientation unlocked.
            if (rewardConfig.getOrientation() == 2) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            if (rewardConfig.getOrientation() == 1) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }

            muteEnable = adInfo.getRewardConfig().isMuted();
            duration = adInfo.getRewardConfig().getDuration();
        }

        adListenerHelper = new VideoAdTracker(adUnitId, this, adUnit);

        adListenerHelper.setListener(new AdEventListener() {
            @Override
            public void onAdsLoaded(List<Ad> results) {
            }

            @Override
            public void onAdLoaded(Ad adResult) {
            }

            @Override
            public void onAdOpened(Ad adResult) {
                // Sound is muted and the fallback and end card are paused while the tracker's ad is
                // open, then restored in onAdClosed.
                adListenerHelper.setSound(false);
                if (fallbackView != null) {
                    fallbackView.showLoading();
                }
                if (endCardView != null) {
                    endCardView.showLoading();
                }
            }

            @Override
            public void onAdClosed(Ad adResult) {
                adListenerHelper.setSound(true);
                if (fallbackView != null) {
                    fallbackView.hideLoading();
                }
                if (endCardView != null) {
                    endCardView.hideLoading();
                }
            }

            @Override
            public void onAdError(AdError error) {
            }

            @Override
            public void onAdEnd() {
            }
        });

        // Loading is asynchronous; the player answers through onMediaReady, which starts playback
        // or reports an init error.
        videoView.load(adUnit, adUnit.getVideoSize(), isCached, muteEnable, VideoADActivity.this);
        endCardView.bindAd(adUnit, rewardConfig, this);
    }

    /**
     * Stops and releases the player, disables the tap-to-toggle listener, and shows a new fallback
     * view bound to the same campaign and reward config. Used after completion, errors and
     * configuration changes.
     */
    private void showFallbackAndRelease() {
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
            videoView.release();
        }
        if (endCardView != null) {
            endCardView.setVisibility(View.GONE);
        }
        adContainer.setOnClickListener(null);

        replaceWithFallbackView();
        if (fallbackView != null) {
            String adUnitId = "";
            RewardConfig rewardConfig = null;
            if (adInfo != null) {
                rewardConfig = adInfo.getRewardConfig();
                adUnitId = adInfo.getUnitId();
            }
            fallbackView.initData(adUnit, adUnitId, rewardConfig, VideoADActivity.this);
            fallbackView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log2.debug("VideoADActivity", "-------------onConfigurationChanged-------------------");

        adjustLayoutForOrientation(newConfig.orientation);

        // A null videoView means the fallback is already showing. The old fallback is removed, and
        // a fresh one is created and bound so it is built for the new orientation.
        if (videoView == null) {
            if (fallbackView != null) {
                adContainer.removeView(fallbackView);
            }
            showFallbackAndRelease();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After close, isActive is false, so a pause here no longer pauses the player.
        if (videoView != null && isActive) {
            Log2.debug("VideoADActivity", "-------------onPause-------------------");
            videoView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a visible player that has already started (position above 0) and has not
        // finished, so a video that has not begun yet is not started from here.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE && videoView.getCurPosition() > 0 && !videoView.isComplete()) {
            videoView.onResume();
        }
    }

    /**
     * In landscape it fits the player inside the screen while keeping the video's aspect ratio. In
     * portrait it uses a 16:9 strip of the screen width, or the full height for a tall video. The
     * whole step is skipped once the player has been replaced.
     */
    private void adjustLayoutForOrientation(int orientation) {
        Log2.debug("VideoADActivity", "xSize---" + videoWidth + "------ySize-------" + videoHeight);
        if (this.videoView != null) {
            try {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //landscape
                    RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) this.videoView.getLayoutParams();
                    int width_curr = this.getResources().getDisplayMetrics().widthPixels;
                    int height_curr = this.getResources().getDisplayMetrics().heightPixels;
                    double screenRation = (double) width_curr / height_curr;

                    DisplayMetrics dm = new DisplayMetrics();
                    if (videoWidth > 0 && videoHeight > 0) {
                        double videoRation = (double) videoWidth / videoHeight;

                        // fit the video inside the screen keeping its aspect ratio
                        if (videoRation < screenRation) {
                            width_curr = videoWidth * height_curr / videoHeight;
                        } else if (videoRation != screenRation) {
                            height_curr = videoHeight * width_curr / videoWidth;
                        }
                    } else {
                        width_curr = this.getResources().getDisplayMetrics().widthPixels;
                        height_curr = this.getResources().getDisplayMetrics().heightPixels;
                    }

                    Log2.debug("VideoADActivity", "width_curr---" + width_curr + "------width_curr-------" + height_curr);
                    videoViewLayoutParams.width = width_curr;
                    videoViewLayoutParams.height = height_curr;
                    videoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    videoView.setLayoutParams(videoViewLayoutParams);
                } else {
                    RelativeLayout.LayoutParams videoViewLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    DisplayMetrics dm = new DisplayMetrics();
                    VideoADActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // Example: a 1080-pixel-wide display gives 1080*9/16 = 607 pixels of height
                    // after integer division.
                    videoViewLayoutParams.height = dm.widthPixels * 9 / 16;
                    // A portrait video such as 720x1280 fills the parent's height instead of the
                    // 16:9 strip.
                    if (videoWidth > 0 && videoHeight > 0 && videoWidth < videoHeight) {
                        videoViewLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    }
                    videoViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    Log2.debug("VideoADActivity", "width_curr 22---" + videoViewLayoutParams.width + "------width_curr-------" + videoViewLayoutParams.height);

                    videoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    videoView.setLayoutParams(videoViewLayoutParams);
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onPlayStarted(int duration) {
        Log2.debug("VideoADActivity", "-------------onPlayStarted-------------------");
        if (reportData != null) {
            reportData.played = true;
            reportData.rewardState = RewardResult.RewardState.LOADED;
        }
        if (adListener != null) adListener.onVideoStart();

        // The posted runnable hands reportEvents to the shared executor, so the event report runs
        // off the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ExecutorHolder.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (adListenerHelper != null) {
                            adListenerHelper.reportEvents();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPlayCompleted() {
        Log2.debug("VideoADActivity", "-------------onPlayCompleted-------------------");
        if (reportData != null) {
            reportData.rewardState = RewardResult.RewardState.SHOWING;
        }
        // Completion leaves the state at SHOWING, so reportPlayResult sends type 1.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFallbackAndRelease();
                if (adListener != null) adListener.onVideoEnd();
                reportPlayResult();
            }
        });
    }

    @Override
    public void onPlayError(String errMsg) {
        try {
            // Drops the cached video for this unit so a failed asset is not reused. Any exception
            // here is swallowed so the error handling below still runs.
            VideoCacheManager.getInstance(VideoADActivity.this.getApplicationContext()).removeCache(adUnit, adInfo.getUnitId());
        } catch (Exception e) {
        }

        Log2.debug("VideoADActivity", "-------------onPlayError-------------------"+errMsg);
        if (reportData != null) {
            // EXPIRED makes reportPlayResult send type 2 with msg2 set to 2.
            reportData.rewardState = RewardResult.RewardState.EXPIRED;
            reportData.errorMessage = errMsg;
            reportData.played = false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFallbackAndRelease();
                // The event report runs on its own thread so the main thread is not blocked.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListenerHelper != null) {
                            adListenerHelper.reportEvents();
                        }
                    }
                }).start();
                if (adListener != null) {
                    errorInfo = new AdError();
                    errorInfo.setCode(304);
                    errorInfo.setMessage(reportData.errorMessage);
                    adListener.onAdError(errorInfo);
                }
                if (adInfo != null && adUnit != null)
                    adInfo.reportFailure(adUnit.getPackageName());
                reportPlayResult();
            }
        });
    }

    /**
     * Tracks progress and, inside the 80–90% window, marks the reward as showing, sends the
     * impression once and starts server-side verification once.
     */
    @Override
    public void onPlayProgress(int currentPosition, int duration) {
        Log2.debug("VideoADActivity", "-------------onPlayProgress-------------------" + currentPosition + ":" + duration);
        if (reportData != null) {
            reportData.rewardState = RewardResult.RewardState.LOADED;
            reportData.progress = currentPosition;
        }
        // playback is between 80% and 90% of the duration
        if (currentPosition >= duration * 0.8 && currentPosition < duration * 0.9)
        {
            Log2.debug("VideoADActivity", "-------------onPlayProgress----:");
            if (reportData != null) {
                reportData.rewardState = RewardResult.RewardState.SHOWING;
            }

            // progressReported ensures the impression is sent once even though several progress
            // updates fall inside the window.
            if (adListenerHelper != null && !progressReported) {
                progressReported = true;
                adListenerHelper.sendImpression();
            }
            // Verification needs a user id, and it starts only while the S2S status is NONE.
            // Moving to VERIFYING first blocks repeat requests from later progress updates, and
            // the callbacks store SUCCESS or FAILED.
            if (adManager != null && adInfo != null && adInfo.getUserId() != null) {
                if (reportData != null && reportData.s2sStatus == RewardResult.S2SStatus.NONE && adListenerHelper != null) {
                    reportData.s2sStatus = RewardResult.S2SStatus.VERIFYING;
                    adListenerHelper.verifyS2S(adInfo.getUnitId(), adInfo.getUserId(), new VideoAdTracker.VerifyCallback() {
                        @Override
                        public void onVerifySuccess() {
                            if (reportData != null) {
                                reportData.s2sStatus = RewardResult.S2SStatus.SUCCESS;
                            }
                            if (adListener != null) {
                                Log2.debug("VideoADActivity", "---onADS2SCallback---success");
                                adListener.onRewardVerified(true);
                            }
                        }

                        @Override
                        public void onVerifyFail(String errorMessage) {
                            if (reportData != null) {
                                reportData.s2sStatus = RewardResult.S2SStatus.FAILED;
                                reportData.errorMessage = errorMessage;
                            }
                            if (adListener != null) {
                                Log2.debug("VideoADActivity", "---onADS2SCallback---failed---" + errorMessage);
                                adListener.onRewardVerified(false);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBufferingStart(String msg) {
        Log2.debug("VideoADActivity", "-------------OnBufferingStart-------------------" + msg);
    }

    @Override
    public void onBufferingEnd() {
        Log2.debug("VideoADActivity", "-------------OnBufferingEnd-------------------");
    }

    /**
     * Called on load failure, on a not-ready player and from initAdData. The listener's error is
     * posted to the main handler, while the failure report, the fallback swap and the stats report
     * run directly in this call.
     */
    @Override
    public void onInitError(String errMsg) {
        try {
            VideoCacheManager.getInstance(VideoADActivity.this.getApplicationContext()).removeCache(adUnit, adInfo.getUnitId());
        } catch (Exception e) {
        }

        if (reportData != null) {
            reportData.played = false;
            reportData.errorMessage = errMsg;
            // FAILED makes reportPlayResult send type 2 with msg2 set to 1.
            reportData.rewardState = RewardResult.RewardState.FAILED;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    errorInfo = new AdError();
                    errorInfo.setCode(304);
                    errorInfo.setMessage(reportData.errorMessage);
                    adListener.onAdError(errorInfo);
                }
            }
        });
        if (adInfo != null && adUnit != null)
            adInfo.reportFailure(adUnit.getPackageName());
        showFallbackAndRelease();
        reportPlayResult();
    }

    @Override
    public void onPlayRestart(int currentPosition, int duration) {
        Log2.debug("VideoADActivity", "-------------onPalyRestart-------------------" + currentPosition + ":" + duration);
    }

    @Override
    public void onPlayPause(int duration) {
        if (adListener != null && isActive) {
            Log2.debug("VideoADActivity", "-------------onPalyPause-------------------");
            adListener.onVideoPause();
        }
    }

    @Override
    public void onPlayResume(int duration) {
        Log2.debug("VideoADActivity", "-------------onPalyResume-------------------");
        if (adListener != null) adListener.onVideoResume();
    }

    @Override
    public void onSoundStatus(boolean enable) {
        Log2.debug("VideoADActivity", "-------------onSoundStat-------------------" + enable);
    }

    @Override
    public void onPlayClose() {
        Log2.debug("VideoADActivity", "-------------onPlayClose-------------------");

        // Releases and hides the player, tells the listener it closed, finishes the Activity and
        // then reports. The report still runs because finish() does not stop the rest of the
        // runnable.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (reportData != null) {
                    // closedByUser takes priority in reportPlayResult, so the stats type is 3
                    // whatever the reward state.
                    reportData.closedByUser = true;
                    reportData.errorMessage = "closed by user";
                }
                if (videoView != null) {
                    videoView.release();
                    videoView.setVisibility(View.GONE);
                }
                if (endCardView != null) {
                    endCardView.setVisibility(View.GONE);
                }
                if (adListener != null) adListener.onAdClosed(reportData);
                isActive = false;
                VideoADActivity.this.finish();
                reportPlayResult();
            }
        });
    }

    long lastClickTime = 0;

    /**
     * Debounces clicks. With a first click at t=1000, a click at 1300 is ignored and lastClickTime
     * stays 1000; a click at 1600 is accepted and becomes the new reference.
     */
    @Override
    public void onAdClicked() {
        long now = System.currentTimeMillis();
        // ignore repeated clicks within 500 ms
        if ((now - lastClickTime) < 500) return;

        Log2.debug("VideoADActivity", "-------------onAdClicked-------------------");
        lastClickTime = now;
        if (reportData != null) {
            reportData.clicked = true;
            reportData.clickTime = lastClickTime;
        }
        if (adListenerHelper != null) {
            adListenerHelper.handleClick();
        }
        if (adListener != null) adListener.onAdClicked();
    }

    @Override
    public void onCloseAdView() {
        Log2.debug("VideoADActivity", "-------------closeADView-------------------");
        // Same teardown as onPlayClose, except closedByUser is not set and no stats report is sent
        // here.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.release();
                    videoView.setVisibility(View.GONE);
                }
                if (endCardView != null) {
                    endCardView.setVisibility(View.GONE);
                }
                if (adListener != null) adListener.onAdClosed(reportData);
                isActive = false;
                VideoADActivity.this.finish();
            }
        });
    }

    @Override
    public void onMediaReady(boolean isMediaReady) {
        if (isMediaReady) {
            if (videoView != null) videoView.playVideo();
        } else onInitError("MediaPlayer init error");
    }

    @Override
    public void onBackPressed() {
        Log2.debug("VideoADActivity", "-------------closeADView_back-------------------");

        // Back is honored only for cached ads, or when the player is gone or hidden; during
        // uncached playback the press is ignored and super.onBackPressed is not called.
        if (isCached || videoView == null || videoView.getVisibility() != View.VISIBLE) {
            if (adListener != null) adListener.onAdClosed(reportData);
            if (videoView != null) {
                videoView.release();
                videoView.setVisibility(View.GONE);
                if (adListenerHelper != null) adListenerHelper.setSound(true);
                if (fallbackView != null) fallbackView.hideLoading();
            }
            isActive = false;
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker is destroyed on every exit path, including finish() from the close callbacks.
        if (adListenerHelper != null) adListenerHelper.destroy();
    }

    /**
     * Builds a query string for stats event 1004707 with the type, hashed user id and progress.
     * Closed by user gives type 3. SHOWING gives type 1. Any other state gives type 2 with msg2
     * set to 2 for EXPIRED, 1 for FAILED and 3 otherwise. For example, a user close at progress
     * 12000 produces "type=3&msg1=<hash>&msg3=12000".
     */
    private void reportPlayResult() {
        if (reportData != null && adInfo != null) {
            String userId = HashUtils.hash(adInfo.getUserId());
            String progress = reportData.progress + "";
            StringBuffer extraParams = new StringBuffer();
            String result = "3";
            if (reportData.closedByUser) result = "3";
            else if (reportData.rewardState == RewardResult.RewardState.SHOWING) result = "1";
            else {
                result = reportData.rewardState == RewardResult.RewardState.FAILED ? "1" : "3";
                String reason = reportData.rewardState == RewardResult.RewardState.EXPIRED ? "2" : result;
                extraParams.append("&msg2=" + reason);
                result = "2";
            }
            // An "&" is needed only when msg2 was appended, giving "&msg2=2&type=2&..." for an
            // expired ad.
            if (extraParams.length() > 0) extraParams.append("&");
            String params = extraParams.append("type=" + result + "&msg1=" + userId + "&msg3=" + progress).toString();
            Log2.debug("VideoADActivity", "even：1004707" + params);
            StatsReporter.report(1004707, params);
        }
    }
}
