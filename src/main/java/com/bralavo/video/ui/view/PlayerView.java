/*
 * Hosts video ad playback. The constructor inflates a layout with a SurfaceView container,
 * progress bar, countdown text and close and sound buttons, and creates a VideoPlayer. load finds
 * the cached video for a campaign on a background executor, initialises the player with those
 * views and reports the result to the PlayerListener on the main thread; startPlayback does
 * nothing until that has succeeded. onPause and onResume follow the host lifecycle, and the
 * surface callback tracks whether a surface exists, so playback starts or resumes only when there
 * is somewhere to draw. After release, later surface or resume events no longer start playback.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ads.request.SdkContext;
import ads.video.VideoCacheManager;
import com.bralavo.video.model.ParcelableAdInfo;
import util.Log2;
import util.NetworkUtil;
import executor.ExecutorHolder;
import entity.Campaign;
import player.PlayerListener;
import player.VideoPlayer;

import java.io.File;

public class PlayerView extends LinearLayout {
	
	/**
	 * Set only once load has found a playable url and initialised the player; startPlayback
	 * returns early until then.
	 */
	private boolean ready = false;
	private VideoPlayer videoPlayer;
	private ProgressBar progressBar;
	private String videoUrl;
	private SurfaceHolder surfaceHolder;
	/**
	 * Stays true until the first surfaceCreated, which keeps onResume from starting playback
	 * before a surface exists.
	 */
	private boolean pendingSurface = true;
	/**
	 * Set when the surface goes away. The next surfaceChanged uses it to decide whether to resume,
	 * then clears it.
	 */
	private boolean surfaceDestroyed = false;
	/**
	 * Once release sets this, no resume or surface event starts playback again.
	 */
	private boolean released = false;

	private ImageView closeButton;
	private ImageView soundCloseButton;

	private TextView countdownText;
	PlayerListener listener;
	private LinearLayout surfaceContainer;

	public PlayerView(Context context) {
		super(context);
		initialize();
	}

	private void initialize() {
		try {
			inflateLayout();
			createPlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createPlayer() {
		videoPlayer = new VideoPlayer();
	}

	public void addSurfaceView() {
		try {
			Log2.d("PlayerView", "addSurfaceView");
			SurfaceView surfaceView = new SurfaceView(getContext());
			surfaceHolder = surfaceView.getHolder();
			// SurfaceCallback receives the surface lifecycle that updates pendingSurface and
			// surfaceDestroyed.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.setFormat(PixelFormat.RGBA_8888);
			surfaceHolder.setKeepScreenOn(true);
			surfaceHolder.addCallback(new SurfaceCallback());
			surfaceContainer.addView(surfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		} catch (Exception e) {
		}
	}

	private void inflateLayout() {
		int resourceId = NetworkUtil.getResourceId(getContext(), "bralavo_video_common_player_view", "layout");
		// The layout is inflated without a parent and then added at match_parent size, so its root
		// layout parameters are not used.
		View rootView = LayoutInflater.from(getContext()).inflate(resourceId, null);
		if (rootView != null) {
			surfaceContainer = (LinearLayout) rootView.findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_playercommon_ll_sur_container", "id"));
			progressBar = (ProgressBar) rootView.findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_progressBar", "id"));
			countdownText = (TextView) rootView.findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_adcountDwon", "id"));
			closeButton = (ImageView) rootView.findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_adclose", "id"));
			soundCloseButton = (ImageView) rootView.findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_adsoundclose", "id"));
			addSurfaceView();
			addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
	}

	public void hideCloseButton() {
		closeButton.setVisibility(GONE);
	}

	private void notifyPrepared(final boolean success) {
		 // Listener calls are posted to the main thread because load reports its result from a
		 // background thread.
		 SdkContext.getInstance().runOnMainThread(new Runnable() {
			 @Override
			 public void run() {
			 if (listener != null) {
			 listener.onMediaReady(success);
			 }
			 }
		 });
	}

	private void notifyError(final String errorMessage) {
		 SdkContext.getInstance().runOnMainThread(new Runnable() {
			 @Override
			 public void run() {
			 if (listener != null) {
				 listener.onPlayError(errorMessage);
			 }
			 }
		 });
	}

	/**
	 * Returns at once, and the outcome arrives later. A null campaign or an empty url reports
	 * onMediaReady(false), a missing cache entry or local file reports onPlayError, and success
	 * reports onMediaReady(true).
	 */
	public void load(final Campaign campaign, final String videoSize, final boolean withSound, final boolean isMute, final PlayerListener listener) {
		this.listener = listener;

		ExecutorHolder.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				if (campaign == null) {
					notifyPrepared(false);
					return;
				}
				ParcelableAdInfo info = VideoCacheManager.getInstance(getContext()).getVideoInfo(campaign.getPackageName());
				if (info == null) {
					notifyError("Video not exists");
					return;
				}

				String playUrl = info.getUrl();
				if (TextUtils.isEmpty(info.getUrl())) {
					Log2.d("PlayerView", "playUrl==null");
					notifyPrepared(false);
				} else {
					// remote urls are streamed; local paths must exist
					if (playUrl.toLowerCase().startsWith("http")) {
					} else {
						File videoFile = new File(playUrl);
						if (!videoFile.exists()) {
							notifyError("Video not exists");
							return;
						}
					}
					videoUrl = playUrl;
					videoPlayer.init(getContext(), progressBar, countdownText, closeButton, soundCloseButton, withSound, isMute, listener);
					ready = true;
					// videoSize is read as WIDTHxHEIGHT. For example, "640X360" is lowercased and
					// split into 640 and 360. Any other shape, or a part that is not a number, is
					// ignored, and the surface keeps its size.
					if (videoSize != null) {
						try {
							String[] parts = videoSize.toLowerCase().split("x");
							if (parts.length == 2) {
								final int width = Integer.parseInt(parts[0]), height = Integer.parseInt(parts[1]);
								// the surface is resized on the main thread, as views must be
								SdkContext.getInstance().runOnMainThread(new Runnable() {
									@Override
									public void run() {
										setSurfaceSize(width, height);
									}
								});
							}
						} catch (Exception e) {
						}
					}
					notifyPrepared(true);
				}
			}
		});
	}

	public void setSurfaceSize(int width, int height) {
		Log2.i("PlayerView", "----" + width + "x" + height);
		if (surfaceHolder != null) {
			surfaceHolder.setFixedSize(width, height);
		}
	}

	/**
	 * Passes the url chosen by load and delayMillis to the player. Nothing happens if load has not
	 * succeeded, and exceptions are only logged.
	 */
	public void startPlayback(int delayMillis) {
		try {
			if (videoPlayer == null) {
				Log2.d("PlayerView", "player init error 播放失败");
				return;
			}
			if (!ready) {
				Log2.d("PlayerView", "vfp init failed 播放失败");
				return;
			}
			videoPlayer.play(videoUrl, delayMillis);
		} catch (Throwable e) {
			Log2.e("PlayerView", e.getMessage(), e);
		}
	}

	public void playVideo() {
		startPlayback(0);
	}

	public void onPause() {
		try {
			pausePlayer();
			if (videoPlayer != null) {
				videoPlayer.setActive(false);
				if (listener != null) {
					listener.onPlayPause(videoPlayer.getCurrentPosition());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void pausePlayer() {
		try {
			if (videoPlayer != null) {
				videoPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resumeVideo() {
		try {
			// On API 24 and later the player is reset and reloaded and the progress bar is shown;
			// older versions call resume on the player.
			if (Build.VERSION.SDK_INT >= 24) {
				resumeVideoAndShowProgress();
			} else {
				resumeVideoSimple();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resumeVideoAndShowProgress() {
		try {
			if (videoPlayer != null) {
				videoPlayer.reset();
				videoPlayer.reload();
				progressBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resumeVideoSimple() {
		try {
			if (videoPlayer != null) {
				videoPlayer.resume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports the current position first. Playback then continues only if a surface has been
	 * created, is not destroyed and release has not run: a player that has started is resumed, and
	 * otherwise startPlayback(0) begins it.
	 */
	public void onResume() {
		try {
			videoPlayer.setActive(true);
			if (listener != null) {
				listener.onPlayResume(videoPlayer.getCurrentPosition());
			}

			if (videoPlayer != null && !pendingSurface && !surfaceDestroyed && !released) {
				Log2.d("PlayerView", "onresume========");
				if (videoPlayer.hasStarted()) {
					resumeVideo();
				} else {
					startPlayback(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The flag is set before the player is released, so surface callbacks that arrive later leave
	 * playback alone.
	 */
	public void release() {
		try {
			released = true;
			if (videoPlayer != null) {
				videoPlayer.release();
			}
		} catch (Throwable e) {

		}
	}

	public int getCurPosition() {
		return videoPlayer != null ? videoPlayer.getCurrentPosition() : 0;
	}

	public boolean isComplete() {
		return videoPlayer != null ? videoPlayer.isComplete() : false;
	}

	private class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			try {
				Log2.d("PlayerView", "surfaceCreated");
				// Makes the callback's holder the current one and attaches it to the player.
				// pendingSurface is cleared even when the player or holder is null.
				if (videoPlayer != null && holder != null) {
					surfaceHolder = holder;
					videoPlayer.setDisplay(holder);
				}
				pendingSurface = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			try {
				Log2.d("PlayerView", "surfaceDestroyed ");
				surfaceDestroyed = true;
				videoPlayer.setSurfaceAvailable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			try {
				Log2.d("PlayerView", "surfaceChanged");
				// a recreated surface resumes or restarts playback
				if (surfaceDestroyed && !released) {
					if (videoPlayer.hasStarted()) {
						Log2.d("PlayerView", "surfaceChanged  start====");
						resumeVideo();
					} else {
						Log2.d("PlayerView", "surfaceChanged  PLAY====");
						startPlayback(0);
					}
				}
				surfaceDestroyed = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
