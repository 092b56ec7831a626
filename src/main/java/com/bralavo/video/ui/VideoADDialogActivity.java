/*
 * Shows a cached reward video ad in a dialog-sized activity window, sizing the window and player
 * from the screen and from the campaign's stated video size, and passes player events on to the
 * app's reward listener. onCreate picks an orientation. initOrientation reads the cached ad,
 * initView builds the container and overlay, and initData loads the campaign into the player and
 * creates a tracker. Progress between 80% and 90% of the video sends the impression and starts the
 * server reward check. The shared reportData record collects played, progress, click, close and
 * state values, which reportPlayResult turns into a stats event when play ends, fails or is
 * closed.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bralavo.api.AdError;
import com.bralavo.api.Ad;
import com.bralavo.api.AdEventListener;
import com.bralavo.video.ui.view.VideoAdView;
import com.bralavo.video.ui.view.PlayerView;

import ads.request.SdkContext;
import ads.video.VideoCacheManager;
import app.rewardvideo.RewardVideoAd;
import app.rewardvideo.RewardConfig;
import app.rewardvideo.RewardResult;
import app.rewardvideo.RewardVideoListener;
import app.s2s.VideoAdTracker;

import entity.Campaign;

import config.CappingManager;
import config.ConfigInfo;

import util.HashUtils;
import util.Log2;
import util.NetworkUtil;

import stats.StatsReporter;

import executor.ExecutorHolder;

import player.PlayerListener;

import java.util.List;

public class VideoADDialogActivity extends Activity implements PlayerListener{
    /**
     * Set on the first progress tick inside the 80–90% window, so sendImpression runs at most once
     * per activity instance, even when a configuration change builds a new tracker.
     */
    boolean impressionSent = false;
	VideoAdTracker adManager;
	Campaign adInfo;
	RelativeLayout adContainer;
	/**
	 * True only when the capping config for the unit reports its media as cached. It decides
	 * whether the loading overlay is shown and whether the back key may close the ad.
	 */
	boolean isReady;
	VideoCacheManager adCache;
	RewardVideoAd adResource;
	ConfigInfo cappingConfig;
	String adUnitId;

	private PlayerView videoView;
	private VideoAdView overlayView;

    /**
     * The defaults are replaced in initView: the width becomes a percentage of the screen, and the
     * height keeps the 627:1200 ratio of these values.
     */
    int videoWidth = 1200;
    int videoHeight = 627;
	/**
	 * Adds nothing to default message handling; it is used only through post, so the queued work
	 * runs on the main thread after the current message.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * First parsed from the campaign's size string, such as "1280x720", then overwritten by
	 * updateVideoSize with the fitted view size in pixels.
	 */
	int xSize = 0;
	int ySize = 0;

	/**
	 * Copied from the reward config in initData.
	 */
	int playCount = 0;
	/**
	 * Cleared when the ad closes, so that later pause events neither pause the player nor notify
	 * the listener.
	 */
	boolean isActive = true;
	AdError adError;
	RewardVideoListener adCallback;
	/**
	 * Time of the last accepted click, used by onAdClicked to drop repeats within 500 ms.
	 */
	long lastClickTime = 0;
	RewardResult reportData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which runs later inside initOrientation through
		// initView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = getWindowManager().getDefaultDisplay();
		// A 1080x1920 display gives portrait; a square or wider display asks for sensor landscape.
		boolean isVertical = display.getWidth() < display.getHeight();
		int orientation = isVertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		initOrientation(orientation);
		// Touches outside the dialog window finish the activity; onTouchEvent also catches them so
		// the close is reported first.
		setFinishOnTouchOutside(true);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the first down event outside the window closes the ad, so the rest of the gesture
		// is not handled twice.
		if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutside(this, event)) {
			// onPlayClose only posts its work, so the tracker is destroyed and finish is called
			// here before the close logic runs.
			onPlayClose();
            if(adManager != null){
                adManager.destroy();
            }
			this.finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Event coordinates are relative to the window, so anything negative or past the decor size,
	 * plus the slop, lies outside. With a slop of 16 and an 800 px wide decor, x = 816 still
	 * counts as inside and x = 817 as outside.
	 */
	private boolean isTouchOutside(Activity activity, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int slop = ViewConfiguration.get(activity)
				.getScaledWindowTouchSlop();
		View decorView = activity.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	/**
	 * Orientation 1 in the reward config forces portrait, 2 forces sensor landscape, and anything
	 * else uses the caller's choice. With no cached ad, onInitError runs before any view, listener
	 * or report record exists, so it has none of them to act on.
	 */
	private void initOrientation(int defaultOrientation) {
		adCache = VideoCacheManager.getInstance(getApplicationContext());
		adResource = adCache.getAdInfo();
		if (adResource == null) {
			onInitError("MediaPlayer init error by AD info is null");
		} else {
			RewardConfig config = adResource.getRewardConfig();
			if (config.getOrientation() == 1) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				Window window = this.getWindow();
				WindowManager.LayoutParams params = window.getAttributes();
				// This window width is overwritten in initView, which sets it to a percentage of
				// the display width.
				params.width = 1200;
				window.setAttributes(params);
			} else if (config.getOrientation() == 2) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else {
				setRequestedOrientation(defaultOrientation);
			}
			initView(config);
		}
	}

	/**
	 * init view
	 */
	private void initView(RewardConfig config) {
		int resId = NetworkUtil.getResourceId(this,"bralavo_video_dialog","layout");
		View root = LayoutInflater.from(this).inflate(resId, null);
		setContentView(root);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		Log2.debug("VideoADDialogActivity","widthPixels: "+widthPixels+"  heightPixels: "+heightPixels+" dpi:"+(float) dm.densityDpi+" density:"+dm.density);

		// Landscape uses 60% of the width and portrait 85%. On a 1920x1080 screen this gives 1152
		// and 1152*627/1200 = 601; on a 1080 px wide portrait screen it gives 918 and 479, with
		// integer division.
		int per = widthPixels > heightPixels ? 60 : 85;
		videoWidth = widthPixels * per/100;
		videoHeight = videoWidth * 627 / 1200;
		Log2.debug("VideoADDialogActivity","widthPixels2: "+videoWidth+"  heightPixels2: "+videoHeight);

		Display display = this.getWindowManager().getDefaultDisplay();
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int w = display.getWidth();
		// The window gets the same percentage of the display width as the video box, so the dialog
		// wraps the player.
		params.width = w*per/100;
		this.getWindow().setAttributes(params);

		//view 容器
		adContainer = (RelativeLayout) findViewById(NetworkUtil.getResourceId(this,"bralavo_video_layout","id"));
		// Taps anywhere on the container count as ad clicks, subject to the debounce in
		// onAdClicked.
		adContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAdClicked();
			}
		});

		// The player has to exist before initData, which reports an init error when videoView is
		// null.
		addAdView(false);
		//数据绑定
		initData(config,false);

		//overview绑定
		overlayView = new VideoAdView(this);
		// The overlay is built after initData, so adInfo and isReady are already set when it is
		// bound.
		overlayView.initViews(root);
		Log2.debug("VideoADDialogActivity","initView");
		String reqId = "";
		RewardConfig rewardConfig = null;
		if(adResource != null){
			rewardConfig = adResource.getRewardConfig();
			reqId = adResource.getUnitId();
		}
		Log2.debug("VideoADDialogActivity","initData.....");
		overlayView.initData(adInfo,reqId,rewardConfig, videoWidth, videoHeight, this);
		//显示 loading
		if(!isReady){
			overlayView.showLoading();
		}
	}
	
	/**
	 * Creates a fresh player in the container and sizes the container to the computed box, centred
	 * in its parent.
	 */
	private void addAdView(boolean playNow) {
		videoView = new PlayerView(this);
		adContainer.addView(videoView);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
		params.width = videoWidth;
		params.height = videoHeight;
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		adContainer.setLayoutParams(params);
		
		RelativeLayout.LayoutParams infoPanelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);	
	}

	/**
	 * Clearing the field makes the later null checks in the callbacks skip the player.
	 */
	private void removeAdView(){
		if(videoView != null)
			adContainer.removeView(videoView);
		videoView = null;
	}

	/**
	 * init data
	 */
	private void initData(RewardConfig config,boolean playNow) {
		VideoCacheManager adCache = VideoCacheManager.getInstance(getApplicationContext());
		adInfo = adCache.getCampaign();
		reportData = new RewardResult();
		// Parsing ignores case, so "1280X720" gives 1280 and 720. A missing or malformed size
		// leaves both at zero, and updateVideoSize then keeps the full box.
		String size = adInfo.getVideoSize();
		if (size != null) {
			try {
				String[] sizes = size.toLowerCase().split("x");
				if (sizes.length == 2) {
					xSize = Integer.parseInt(sizes[0]);
					ySize = Integer.parseInt(sizes[1]);
					Log2.debug("VideoADDialogActivity","init-xSize---"+xSize+"------ySize-------"+ySize);
				}
			} catch (Exception e) {
			}
		}
		//计算view 尺寸
		String videoSize = updateVideoSize();
		//数据绑定
		adUnitId = adResource.getUnitId();
		// The listener is read from the ad resource; until this point adCallback is null, so
		// earlier errors notify nobody.
		adCallback = adResource.getListener();
		if(videoView == null){
			onInitError("MediaPlayer init error by AD info is null");
		}else {
			if(cappingConfig == null) {
				// The capping config is fetched once and kept, so a configuration change reuses
				// it.
				cappingConfig = CappingManager.getInstance(SdkContext.getInstance().getContext()).getConfig(adUnitId, 94);
			}
			// With no config the ad is treated as not cached.
			isReady = cappingConfig != null ? cappingConfig.isCached() : false;

			boolean rewarded = false;
			// Orientation 1 here asks for sensor portrait, replacing the fixed portrait set in
			// initOrientation.
			if (config != null) {
				if (config.getOrientation() == 2) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				}
				if (config.getOrientation() == 1) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				}
				rewarded = adResource.getRewardConfig().isRewarded();
				playCount = adResource.getRewardConfig().getPlayCount();
			}
			// A new tracker is built on every initData; onConfigurationChanged destroys the
			// previous one first.
			adManager = new VideoAdTracker(adUnitId,this,adInfo);
			// When the tracker opens something it mutes the player and shows loading; on close it
			// restores sound and hides loading. The other events are ignored.
			adManager.setListener(new AdEventListener() {
				@Override
				public void onAdClosed(Ad ad) {
					adManager.setSound(true);
					if(overlayView != null){
						overlayView.hideLoading();
					}
				}

				@Override
				public void onAdOpened(Ad ad) {
					adManager.setSound(false);
					if(overlayView != null){
						overlayView.showLoading();
					}
				}

				@Override
				public void onAdsLoaded(List<Ad> list) {
					
				}

				@Override
				public void onAdLoaded(Ad ad) {
					
				}

				@Override
				public void onAdEnd() {
					
				}

				@Override
				public void onAdError(AdError adError) {
					
				}
			});
			// Loading is asynchronous: the player answers through onMediaReady, which starts
			// playback or reports an init error.
			videoView.load(adInfo, videoSize, playNow,rewarded,this);

		}
	}

	/**
	 * Detaching the click listener means taps on the emptied container no longer count as clicks.
	 * The overlay then shows the ad images in place of the video.
	 */
	private void releaseVideo() {
		if(videoView != null) {
			videoView.setVisibility(View.GONE);
			videoView.release();
		}
		if(adContainer != null)
			adContainer.setOnClickListener(null);
		removeAdView();
		if(overlayView != null){
			overlayView.showAdImages();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// initOrientation calls setContentView again, so the layout, player, overlay and tracker
		// are all rebuilt for the new orientation.
		int orientation = newConfig.orientation;
		Log2.debug("VideoADDialogActivity","-------------onConfigurationChanged-------------------"+orientation);
		// The views, player and tracker are built anew below, so the old player and tracker go first.
		if(videoView != null)
			videoView.release();
		if(adManager != null)
			adManager.destroy();
		initOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		updateVideoSize();
		if(videoView == null){
			releaseVideo();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Skipped after the ad is closed, since isActive is cleared then.
		if(videoView != null && isActive) {
			Log2.debug("VideoADDialogActivity","-------------onPause-------------------");
			videoView.onPause();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes only a visible player that has started (position above zero) and has not
		// finished, so an unstarted or completed video is not restarted.
		if(videoView != null && videoView.getVisibility() == View.VISIBLE && videoView.getCurPosition()>0 && !videoView.isComplete()) {
			videoView.onResume();
		}
	}

	/**
	 * Fits the video into the box while keeping its aspect ratio, then stores the result back into
	 * xSize and ySize. With a 1152x601 box (ratio about 1.92) and a 1280x720 video (1.78), the
	 * height stays 601 and the width becomes 601*1280/720 = 1068. A 1920x800 video (2.4) keeps the
	 * width 1152 and gets a height of 480. Without a player, or on an exception, it returns the
	 * stored sizes unchanged.
	 */
	private String updateVideoSize(){
		Log2.debug("VideoADDialogActivity","xSize---"+xSize+"------ySize-------"+ySize);
		if(videoView == null)
			return xSize+"x"+ySize;

		try{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();;
			int width_curr = videoWidth;
			int height_curr = videoHeight;

			double viewScale = (double) videoWidth/videoHeight;

			Log2.debug("VideoADDialogActivity","width__rootLayoutcurr---"+width_curr+"------height_rootLayout_curr-------"+height_curr);

			if(xSize > 0 && ySize > 0) {
				double curScale = (double) xSize / ySize;
				//视频宽高比小于view宽高比
				if (curScale < viewScale) {
					height_curr = videoHeight;
					width_curr = videoHeight * xSize / ySize;
				} else if (curScale == viewScale) {
					height_curr = videoHeight;
					width_curr = videoWidth;
				} else {
					width_curr = videoWidth;
					height_curr = videoWidth * ySize / xSize;
				}
			}

			Log2.debug("VideoADDialogActivity","width_curr---"+width_curr+"------height_curr-------"+height_curr);

			// Because the fitted size replaces the parsed one, a later call fits against this
			// result instead of the campaign value.
			xSize = width_curr;
			params.width = width_curr;
			ySize = height_curr;
			params.height = height_curr;
			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			videoView.setLayoutParams(params);
			return width_curr+"x"+height_curr;
		}catch (Exception e){
			return xSize+"x"+ySize;
		}
	}

	@Override
	public void onPlayStarted(final int time_in_ms) {
		Log2.debug("VideoADDialogActivity","-------------onPlayStarted-------------------");
		if(reportData != null) {
			reportData.played = true;
			reportData.rewardState = RewardResult.RewardState.LOADED;
		}
		if(adCallback != null){
			adCallback.onVideoStart();
		}

		handler.post(new Runnable() {
			@Override
			public void run() {
				ExecutorHolder.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						if(adManager != null)
							adManager.reportEvents();
					}
				});
			}
		});
	}

	@Override
	public void onPlayCompleted() {
		Log2.debug("VideoADDialogActivity","-------------onPlayCompleted-------------------");
		if(reportData != null) {
			reportData.rewardState = RewardResult.RewardState.SHOWING;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				releaseVideo();
				if(adCallback != null){
					adCallback.onVideoEnd();
				}
				reportPlayResult();
			}
		});
	}

	@Override
	public void onPlayError(final String error) {
		// Drops the cached entry after a playback failure. The catch also covers a null campaign
		// or ad resource.
		try {
			VideoCacheManager.getInstance(getApplicationContext()).removeCache(adInfo,adResource.getUnitId());
		} catch (Exception e) {
		}
		Log2.debug("VideoADDialogActivity","-------------onPlayError-------------------"+error);
		if(reportData != null) {
			// EXPIRED is reported as msg2=2 in reportPlayResult.
			reportData.rewardState = RewardResult.RewardState.EXPIRED;
			reportData.errorMessage = error;
			reportData.played = false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				releaseVideo();
				// The event report runs on a new background thread, not on the shared executor.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						if(adManager != null)
						adManager.reportEvents();
					}
				});
				thread.start();
				if(adCallback != null){
					adError = new AdError();
					// The same error code is used for init errors in onInitError.
					adError.setCode(304);
					adError.setMessage(reportData.errorMessage);
					adCallback.onAdError(adError);
				}
				if(adResource != null && adInfo != null){
					adResource.reportFailure(adInfo.getPackageName());
				}
				reportPlayResult();
			}
		});
	}

	@Override
	public void onPlayProgress(final int time_in_ms, final int totalTime) {
		Log2.debug("VideoADDialogActivity","-------------onPlayProgress-------------------"+time_in_ms+":"+totalTime);
		if(reportData != null) {
			// SHOWING, once reached in the window below, stays for the later ticks.
			if(reportData.rewardState != RewardResult.RewardState.SHOWING)
				reportData.rewardState = RewardResult.RewardState.LOADED;
			reportData.progress = time_in_ms;
		}
		if(time_in_ms >= totalTime*0.8 && time_in_ms < totalTime*0.9) {
			Log2.debug("VideoADDialogActivity","-------------onPlayProgress----:");

            if (reportData != null) {
                reportData.rewardState = RewardResult.RewardState.SHOWING;
            }
            // The impressionSent flag makes the impression fire once, however many progress ticks land
            // in the window.
            if(adManager != null && !impressionSent) {
                impressionSent = true;
                adManager.sendImpression();
            }
            // The server check needs a user id; without one the reward is never verified here.
            if(adCache != null && adResource != null && adResource.getUserId()!= null && reportData.s2sStatus == RewardResult.S2SStatus.NONE
                    && adManager != null && reportData != null){
                // Moving from NONE to VERIFYING before the request makes later ticks in the window
                // skip it, so the server check runs at most once per play.
                reportData.s2sStatus = RewardResult.S2SStatus.VERIFYING;
                adManager.verifyS2S(adResource.getUnitId(), adResource.getUserId(), new VideoAdTracker.VerifyCallback() {
                    @Override
                    public void onVerifySuccess() {
                        if (reportData != null) {
                            reportData.s2sStatus = RewardResult.S2SStatus.SUCCESS;
                        }
                        if (adCallback != null) {
                            Log2.debug("VideoADDialogActivity", "---onADS2SCallback---" + "success");
                            adCallback.onRewardVerified(true);
                        }
                    }

                    @Override
                    public void onVerifyFail(String message) {
                        if (reportData != null) {
                            reportData.s2sStatus = RewardResult.S2SStatus.FAILED;
                            reportData.errorMessage = message;
                        }
                        if (adCallback != null) {
                            Log2.debug("VideoADDialogActivity", "---onADS2SCallback---" + "failed---"+message);
                            adCallback.onRewardVerified(false);
                        }
                    }
                });
            }
		}
	}

	@Override
	public void onBufferingStart(String reason) {
		Log2.debug("VideoADDialogActivity","-------------OnBufferingStart-------------------"+reason);
	}

	@Override
	public void onBufferingEnd() {
		Log2.debug("VideoADDialogActivity","-------------OnBufferingEnd-------------------");
	}

	@Override
	public void onInitError(final String error) {
		try {
			VideoCacheManager.getInstance(getApplicationContext()).removeCache(adInfo,adResource.getUnitId());
		} catch (Exception e) {
		}
		
		if(reportData != null) {
			reportData.played = false;
			reportData.errorMessage = error;
			// FAILED is reported as msg2=1 in reportPlayResult.
			reportData.rewardState = RewardResult.RewardState.FAILED;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(adCallback != null){
					adError = new AdError();
					adError.setCode(304);
					adError.setMessage(reportData.errorMessage);
					adCallback.onAdError(adError);
				}
			}
		});

		if(adResource != null && adInfo != null){
			adResource.reportFailure(adInfo.getPackageName());
		}
		
		releaseVideo();
		reportPlayResult();
	}

	@Override
	public void onPlayRestart(int time_in_ms, int totalDurationInMs) {
		Log2.debug("VideoADDialogActivity","-------------onPalyRestart-------------------"+time_in_ms+":"+totalDurationInMs);
	}

	@Override
	public void onPlayPause(int time_in_ms) {
		// After close, isActive is false, so a pause caused by release is not passed to the
		// listener.
		if(adCallback != null && isActive){
			Log2.debug("VideoADDialogActivity","-------------onPalyPause-------------------");
			adCallback.onVideoPause();
		}
	}

	@Override
	public void onPlayResume(int time_in_ms) {
		Log2.debug("VideoADDialogActivity","-------------onPalyResume-------------------");
		if(adCallback != null){
			adCallback.onVideoResume();
		}
	}

	@Override
	public void onSoundStatus(boolean soundOn) {
		Log2.debug("VideoADDialogActivity","-------------onSoundStat-------------------"+soundOn);
	}

	@Override
	public void onPlayClose() {
		Log2.debug("VideoADDialogActivity","-------------onPlayClose-------------------");
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(reportData != null) {
					reportData.closedByUser = true;
					reportData.errorMessage = "closed by user";
				}
				if(videoView != null){
					videoView.release();
					videoView.setVisibility(View.GONE);
				}
				if(adCallback != null){
					adCallback.onAdClosed(reportData);
				}
				// Cleared before finish, so the following onPause does not pause a released
				// player.
				isActive = false;
				finish();
				// Once the video is gone, its end or error has been reported already.
				if(videoView != null)
					reportPlayResult();
			}
		});
	}

	@Override
	public void onAdClicked() {
		long currentTime = System.currentTimeMillis();
		if(currentTime - lastClickTime < 500){
			return;
		}
		Log2.debug("VideoADDialogActivity","-------------onAdClicked-------------------");
		lastClickTime = currentTime;
		if(reportData != null) {
			reportData.clicked = true;
			reportData.clickTime = lastClickTime;
		}
		if(adManager != null)
		adManager.handleClick();
		if(adCallback != null){
			adCallback.onAdClicked();
		}
	}

	@Override
	public void onCloseAdView() {
		Log2.debug("VideoADDialogActivity","-------------closeADView-------------------");
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(videoView != null){
					videoView.release();
					videoView.setVisibility(View.GONE);
				}
				if(adCallback != null){
					adCallback.onAdClosed(reportData);
				}
				isActive = false;
				finish();
			}
		});
	}

	@Override
	public void onMediaReady(boolean isCacheOrBackground) {
		if(isCacheOrBackground) {
            if(videoView != null)
			videoView.playVideo();
		} else {
			onInitError("MediaPlayer init error");
		}
	}

	@Override
	public void onBackPressed() {
		Log2.debug("VideoADDialogActivity","-------------closeADView_back-------------------");
		// The back key does nothing until the media is cached or the view has reached the reward
		// window.
		if(isReady || (reportData != null && reportData.rewardState == RewardResult.RewardState.SHOWING)) {
			onPlayClose();
			if(adManager != null){
				adManager.destroy();

			}
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(videoView != null)
			videoView.release();
		if(adManager != null){
			adManager.destroy();
		}
	}

	/**
	 * Builds a query string from reportData. A user close with progress 12000 gives
	 * "type=3&msg1=<hash>&msg3=12000". A completed view gives type=1. A playback error gives
	 * "&msg2=2&type=2&msg1=...&msg3=...", with the error part placed first.
	 */
	private void reportPlayResult() {
		if(reportData != null && adResource != null){
			// The user id is hashed before it goes into the report.
			String hashedUserId = HashUtils.hash(adResource.getUserId());
			String len = reportData.progress+"";
			StringBuffer buffer = new StringBuffer();
			String type = "";

			if(reportData.closedByUser){
				type = "3";
			}else if(reportData.rewardState == RewardResult.RewardState.SHOWING){
				type = "1";
			}else{
				// FAILED maps to 1, EXPIRED to 2 on the next line, and any other unfinished state,
				// such as LOADED, to 3.
				String failedType = reportData.rewardState == RewardResult.RewardState.FAILED ? "1" : "3";
				String err = reportData.rewardState == RewardResult.RewardState.EXPIRED ? "2" : failedType;
				buffer.append("&msg2="+err);
				type = "2";
			}
			if(buffer.length() > 0){
				buffer.append("&");
			}
			buffer.append("type="+type+"&msg1="+hashedUserId+"&msg3="+len);
			Log2.debug("VideoADDialogActivity","even：1004707"+buffer.toString());
			StatsReporter.report(1004707, buffer.toString());
		}
	}
}
