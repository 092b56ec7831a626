/*
 * Binds a campaign to an embedded ad card whose views come from a layout that the caller has
 * already inflated. initViews must run first: it looks up the children of the given view, styles
 * the button and gives the banner an initial width. initData then applies the caller's dw and dh
 * sizes, starts asynchronous banner and icon loads, fills in the texts and wires the clicks,
 * returning false only for a null campaign. showAdImages and hideCloseIcon toggle the banner and
 * the close icon afterwards, while the loading, close and click methods post their work to a
 * main-looper Handler so they can be called from any thread.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.DeviceInfo;
import util.Log2;
import util.NetworkUtil;
import entity.Campaign;
import config.CappingManager;
import image.ImageCallback;
import image.ImageLoader;
import app.rewardvideo.RewardConfig;
import player.PlayerListener;

public class VideoAdView extends RelativeLayout {

    private final static String TAG = VideoAdView.class.getSimpleName();

    RelativeLayout rootLayout;
    LinearLayout bottomLayout;
    RecycleImageView closeIcon;
    RecycleImageView bannerImage;
    RecycleImageView appIcon;
    TextView appName;
    TextView appDesc;
    AppRatingView ratingView;
    Button downloadButton;
    Campaign adData;
    /**
     * Receives close and click events; initData replaces it only when given a non-null listener.
     */
    PlayerListener listener;
    RelativeLayout contentView;
    LoadingView loadingView;
    private boolean landscape;
    RelativeLayout adBaseLayout;

    /**
     * Bound to the main looper so posted Runnables run on the UI thread; only post is used, and
     * handleMessage adds nothing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public VideoAdView(Context context) {
        super(context);
    }

    /**
     * show the banner and close view
     */
    public void showAdImages() {
        // Makes visible the banner that initData hides; a view missing from the layout is skipped.
        if (bannerImage != null) {
            bannerImage.setVisibility(View.VISIBLE);
        }

        if (closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hidden the close view
     */
    public void hideCloseIcon() {
        if (closeIcon != null) {
            closeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * init static elements
     */
    public void initViews(View v) {
        // Only looks up children of v and does not add v to this layout. It must run before
        // initData, which calls methods on several of these fields without null checks.
        rootLayout = (RelativeLayout) v.findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_layout", "id"));
        closeIcon = (RecycleImageView) v
                .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_icon_close", "id"));
        bannerImage = (RecycleImageView) v
                .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_banner", "id"));
        appIcon = (RecycleImageView) v
                .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_icon", "id"));
        appName = (TextView) v.findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_name", "id"));
        ratingView = (AppRatingView) v
                .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_rating", "id"));
        appDesc = (TextView) v.findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_desc", "id"));
        downloadButton = (Button) v
                .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_download", "id"));
        bottomLayout = (LinearLayout) v
                .findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_icon_Bottom", "id"));
        contentView = (RelativeLayout) v
                .findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_content_view", "id"));
        loadingView = (LoadingView) v
                .findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_loading_view", "id"));

        // Five stars; the rating bound in initData is drawn against this count.
        ratingView.setStarCountAndSize(5, 12);

        int radius = NetworkUtil.dip2px(getContext(), 20);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getContext().getResources().getColor(
                NetworkUtil.getResourceId(getContext(), "bralavo_videoad_button_bg_color", "color")));
        drawable.setCornerRadius(radius);
        downloadButton.setBackgroundDrawable(drawable);

        // The initial banner width is 450/640 of the screen with integer arithmetic, e.g. 720
        // pixels gives 720 * 450 / 640 = 506; the load callback in initData later replaces it with
        // dw.
        int bannerWidth = (DeviceInfo.getScreenWidth(this.getContext()) * 450 / 640);
        RelativeLayout.LayoutParams lp = bannerImage != null ? (LayoutParams) bannerImage.getLayoutParams() : null;
        if (lp != null && bannerImage != null) {
            lp.width = bannerWidth;
            bannerImage.setLayoutParams(lp);
        }
    }

    /**
     * init dynamically rendering elements
     */
    public boolean initData(final Campaign campaignBean, String unitId, RewardConfig rewardConfig, int dw, int dh,
                            PlayerListener listener) {

        // dw and dh give the banner's final size, and dw also gives the width of the bottom strip,
        // or of the content view when there is no bottom strip. A null campaign returns false
        // before anything is changed.
        Log2.debug(TAG, "initData........");

        if (campaignBean == null) {
            return false;
        }
        // A null listener keeps whatever listener an earlier call stored.
        if (listener != null) {
            this.listener = listener;
        }
        this.adData = campaignBean;

        // Only one container is resized: the bottom strip when the layout has one, otherwise the
        // content view.
        if (bottomLayout != null) {
            ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
            layoutParams.width = dw;
            bottomLayout.setLayoutParams(layoutParams);
        } else if (contentView != null) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = dw;
            contentView.setLayoutParams(layoutParams);
        }

        if (bannerImage != null) {
            // The URL kept in the tag lets the load callback ignore a result for an image that is
            // no longer the requested one.
            bannerImage.setTag(this.adData.getImageUrl());
            bannerImage.setImageDrawable(null);
            bannerImage.setBackgroundColor(getResources().getColor(
                    NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
            // The banner stays hidden after loading until showAdImages is called.
            bannerImage.setVisibility(View.GONE);
            ImageCallback imageLoadListener = new ImageCallback() {

                @Override
                public void onLoaded(Bitmap bitmap, String url) {
                    try {
                        // A callback whose URL differs from the tag is ignored; any exception in
                        // this block is swallowed by the empty catch below.
                        String bannerUrl = (String) bannerImage.getTag();
                        if (bannerUrl.equals(url)) {
                            if (!landscape) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bannerImage.setImageBitmap(bitmap);
                                } else {
                                    bannerImage.setBackgroundColor(getResources().getColor(
                                            NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
                                }
                            } else {
                                // In the landscape branch the banner view is hidden and the image
                                // becomes the adBaseLayout background, with a default colour when
                                // the bitmap is null or recycled.
                                bannerImage.setVisibility(View.GONE);
                                if (adBaseLayout != null) {
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        adBaseLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                    } else {
                                        adBaseLayout.setBackgroundColor(getResources().getColor(
                                                NetworkUtil.getResourceId(getContext(), "bralavo_videoad_button_bg_color_def", "color")));
                                    }
                                }
                            }

                            // The banner takes exactly dw by dh whatever the bitmap's own size,
                            // replacing the width set in initViews.
                            RelativeLayout.LayoutParams bannerParams = (LayoutParams) bannerImage
                                    .getLayoutParams();
                            if (bannerParams != null) {
                                //调整高
                                bannerParams.width = dw;
                                bannerParams.height = dh;
                                bannerImage.setLayoutParams(bannerParams);
                            }

                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailed(String url, String msg) {

                }
            };
            ImageLoader.getInstance(getContext()).load(this.adData.getImageUrl(), imageLoadListener);
            // Banner taps count as ad clicks; when the layout has no banner, taps on the root
            // layout count instead.
            bannerImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickAdView();
                }
            });
        } else {
            rootLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickAdView();
                }
            });
        }

        if (appIcon != null) {
            appIcon.setTag(this.adData.getIconUrl());
            appIcon.setImageDrawable(null);
            appIcon.setBackgroundColor(getResources().getColor(
                    NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
            ImageCallback imageLoadListener = new ImageCallback() {

                @Override
                public void onLoaded(Bitmap bitmap, String url) {
                    try {
                        // Uses the same tag check as the banner, so a result for an earlier icon
                        // URL is dropped.
                        String bannerUrl = (String) appIcon.getTag();
                        if (bannerUrl.equals(url)) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                appIcon.setImageBitmap(bitmap);
                                // Only a shown icon clears the placeholder colour.
                                appIcon.setBackgroundColor(getResources().getColor(
                                        NetworkUtil.getResourceId(getContext(), "bralavo_videoad_component_transparent", "color")));
                            } else {
                                appIcon.setBackgroundColor(getResources().getColor(
                                        NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailed(String url, String msg) {

                }
            };
            ImageLoader.getInstance(getContext()).load(this.adData.getIconUrl(), imageLoadListener);
            // The app icon is clickable and reports the same ad click as the banner and the
            // button.
            appIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickAdView();
                }
            });
        }

        appName.setText(this.adData.getTitle());
        // The rating is truncated to an int, e.g. 4.7 shows as 4 stars.
        ratingView.setRating((int) this.adData.getRating());
        appDesc.setText(this.adData.getBody());
        downloadButton.setText(this.adData.getCtaText());

        // A positive getButtonColor() value is used as a colour resource id for the button
        // background and replaces the default drawable. Zero or less keeps the default.
        if (rewardConfig != null && rewardConfig.getButtonColor() > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getContext().getResources().getColor(rewardConfig.getButtonColor()));
            drawable.setCornerRadius(NetworkUtil.dip2px(getContext(), 20));
            downloadButton.setBackgroundDrawable(drawable);
        }

        // A positive getButtonTextColor() value is used as a colour resource id for the button text.
        if (rewardConfig != null && rewardConfig.getButtonTextColor() > 0) {
            downloadButton.setTextColor(getContext().getResources().getColor(rewardConfig.getButtonTextColor()));
        }

        if (closeIcon != null) {
            closeIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log2.info(TAG, "click close view !");
                    closeAdView();
                }
            });
        }

        downloadButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clickAdView();
            }
        });

        // When the capping config for this unit reports a non-zero click mode, a tap anywhere on
        // this view also counts as an ad click.
        if (CappingManager.getInstance(getContext()).getConfig(unitId, 94).getClickMode() != 0) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAdView();
                }
            });
        }

        Log2.info(TAG, "show video view success!!");
        return true;
    }

    /**
     * show loading ui
     */
    public void showLoading() {
        if (handler != null) {
            // Posted to the main thread; the button stays unclickable while the loading view
            // animates, until hideLoading makes it clickable again.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    downloadButton.setClickable(false);
                    loadingView.restartAnimation();
                    loadingView.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * hide loading ui
     */
    public void hideLoading() {
        if (handler != null) {
            // Undoes showLoading on the main thread: the button becomes clickable and the loading
            // view stops animating and is removed from layout.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    downloadButton.setClickable(true);
                    loadingView.clearAnimation();
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * close the video ad view
     */
    public void closeAdView() {
        Log2.info(TAG, "closeADView ...");
        if (listener != null) {
            // Posted so onCloseAdView runs on the main thread; the listener field is read again
            // when the Runnable runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCloseAdView();
                    }
                }
            });
        }
    }

    /**
     * click the video ad view
     */
    public void clickAdView() {
        Log2.info(TAG, "clickADView ...");

        if (listener != null) {
            // Posted like closeAdView, so onAdClicked runs on the main thread whichever view or
            // thread triggered the click.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
        }
    }
}
