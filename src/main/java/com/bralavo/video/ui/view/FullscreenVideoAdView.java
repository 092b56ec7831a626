/*
 * Builds a full-screen ad card showing a campaign's banner, icon, title, rating, description and
 * call-to-action button, and reports taps through a PlayerListener. initData is the entry point:
 * it inflates the layout into this RelativeLayout through inflateView, binds the Campaign's
 * fields, starts asynchronous banner and icon loads and wires the click handlers. Layout and
 * banner placement depend on the orientation read at inflation time, which is kept in landscape
 * and read again later by the banner callback. The loading, close and click methods post their
 * work to a main-looper Handler, so callers on any thread get UI changes and listener calls on the
 * main thread.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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

public class FullscreenVideoAdView extends RelativeLayout {

    private final static String TAG = FullscreenVideoAdView.class.getSimpleName();

    RecycleImageView closeIcon;
    RecycleImageView bannerImage;
    RecycleImageView appIcon;
    TextView appName;
    TextView appDesc;
    AppRatingView ratingView;
    Button downloadButton;
    /**
     * Receives close and click events; initData replaces it only when given a non-null listener.
     */
    PlayerListener listener;
    LoadingView loadingView;
    /**
     * Set by inflateView from the current configuration; the banner load callback reads it later
     * to choose between the banner view and the adBaseLayout background.
     */
    private boolean landscape;
    Campaign adData;
    /**
     * Assigned only in the landscape branch of inflateView, where it receives the banner bitmap as
     * its background.
     */
    RelativeLayout adBaseLayout;

    /**
     * Bound to the main looper so every posted Runnable runs on the UI thread; handleMessage adds
     * nothing because the class only uses post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public FullscreenVideoAdView(Context context) {
        super(context);
    }

    /**
     * Wraps inflateView so any exception from inflation or view lookup is printed and swallowed
     * instead of leaving initData; fields not yet assigned at that point keep their previous
     * values.
     */
    private void inflateSafely() {

        try {
            inflateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates the layout, stores its children in fields, styles and sizes them for the current
     * orientation, and adds the result as a full-size child. Layout and view ids come from their
     * names and types through NetworkUtil.getResourceId, so resources with exactly these names
     * must exist.
     */
    public void inflateView() {
        landscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;

        int layoutRes = NetworkUtil.getResourceId(getContext(), "bralavo_video_fullscreen", "layout");

        // Inflated without a parent, so the root's own layout params are not applied; the addView
        // call at the end gives it MATCH_PARENT in both directions.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, null);

        if (view != null) {

            // Colour value 0 is fully transparent, so only the inflated content is visible.
            this.setBackgroundDrawable(new ColorDrawable(0));

            closeIcon = (RecycleImageView) view
                    .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_icon_close", "id"));
            bannerImage = (RecycleImageView) view
                    .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_banner", "id"));
            appIcon = (RecycleImageView) view
                    .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_icon", "id"));
            appName = (TextView) view.findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_name", "id"));
            ratingView = (AppRatingView) view
                    .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_rating", "id"));
            appDesc = (TextView) view.findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_app_desc", "id"));
            downloadButton = (Button) view
                    .findViewById(NetworkUtil.getResourceId(this.getContext(), "bralavo_video_download", "id"));
            loadingView = (LoadingView) view
                    .findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_loading_view", "id"));

            // Five stars; the rating bound later in initData is drawn against this count.
            ratingView.setStarCountAndSize(5, 12);

            if (!landscape) {
                int radius = NetworkUtil.dip2px(getContext(), 20);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getContext().getResources().getColor(
                        NetworkUtil.getResourceId(getContext(), "bralavo_videoad_button_bg_color", "color")));
                drawable.setCornerRadius(radius);
                downloadButton.setBackgroundDrawable(drawable);

                // In portrait the banner is narrowed to 450/640 of the screen width with integer
                // arithmetic, e.g. a 1080-pixel screen gives 1080 * 450 / 640 = 759.
                int bannerWidth = (DeviceInfo.getScreenWidth(this.getContext()) * 450 / 640);
                RelativeLayout.LayoutParams lp = (LayoutParams) bannerImage.getLayoutParams();
                if (lp != null && bannerImage != null) {
                    lp.width = bannerWidth;
                    bannerImage.setLayoutParams(lp);
                }

                // When a navigation bar height is reported, it is added to the button's existing
                // bottom margin, e.g. 24 + 126 = 150 pixels, so the button stays clear of the bar.
                if (DeviceInfo.getNavigationBarHeight(getContext()) > 0) {
                    LayoutParams params = (LayoutParams) downloadButton.getLayoutParams();
                    params.bottomMargin += DeviceInfo.getNavigationBarHeight(getContext());
                    downloadButton.setLayoutParams(params);
                }
            } else {
                LinearLayout bottomLayout = (LinearLayout) view
                        .findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_icon_Bottom", "id"));
                if (bottomLayout != null) {
                    // Alpha 150 out of 255 leaves the bottom strip's background about 59% opaque.
                    bottomLayout.getBackground().setAlpha(150);
                }

                // In landscape the banner bitmap becomes this layout's background instead of being
                // shown in bannerImage.
                adBaseLayout = (RelativeLayout) view
                        .findViewById(NetworkUtil.getResourceId(getContext(), "bralavo_video_ad_base", "id"));
            }

            // The default button background is applied in both orientations. A colour from rewardConfig
            // below can still replace it.
            int radius = NetworkUtil.dip2px(getContext(), 20);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getContext().getResources().getColor(
                    NetworkUtil.getResourceId(getContext(), "bralavo_videoad_button_bg_color", "color")));
            drawable.setCornerRadius(radius);
            downloadButton.setBackgroundDrawable(drawable);
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Returns false only for a null campaign; otherwise it inflates, binds and returns true. Each
     * call runs inflateView again, so the child fields are reassigned before the campaign is bound
     * to them.
     */
    public boolean initData(final Campaign campaignBean, String unitId, RewardConfig rewardConfig,
                            PlayerListener listener) {

        if (campaignBean == null) {
            return false;
        }

        // Inflation happens here, so every field used below refers to the children inflated by
        // this call.
        inflateSafely();

        // A null listener keeps whatever listener an earlier call stored.
        if (listener != null) {
            this.listener = listener;
        }
        this.adData = campaignBean;

        if (bannerImage != null) {
            // The URL stored in the tag lets the load callback drop results for an image that is
            // no longer the requested one.
            bannerImage.setTag(this.adData.getImageUrl());
            bannerImage.setImageDrawable(null);
            bannerImage.setBackgroundColor(getResources().getColor(
                    NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
            // Hidden until the load callback runs; in landscape it stays hidden.
            bannerImage.setVisibility(View.GONE);
            ImageCallback imageLoadListener = new ImageCallback() {

                @Override
                public void onLoaded(Bitmap bitmap, String url) {
                    try {
                        // A callback whose URL no longer matches the tag does nothing; any
                        // exception inside this block is swallowed by the empty catch below.
                        String bannerUrl = (String) bannerImage.getTag();
                        if (bannerUrl.equals(url)) {
                            if (!landscape) {
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bannerImage.setImageBitmap(bitmap);
                                } else {
                                    bannerImage.setBackgroundColor(getResources().getColor(
                                            NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
                                }
                                bannerImage.setVisibility(View.VISIBLE);
                                int w = bitmap.getWidth();
                                int h = bitmap.getHeight();

                                //以宽为基准
                                int rw = DeviceInfo.getScreenWidth(getContext());
                                // The height keeps the bitmap's aspect ratio at full screen width,
                                // e.g. a 640x360 bitmap on a 1080-pixel screen gets 360 * 1080 /
                                // 640 = 607 with integer division. This replaces the 450/640 width
                                // set during inflation.
                                int rh = h * rw / w;

                                RelativeLayout.LayoutParams bannerParams = (LayoutParams) bannerImage
                                        .getLayoutParams();
                                if (bannerParams != null) {
                                    //调整高 实际宽高
                                    bannerParams.width = rw;
                                    bannerParams.height = rh;
                                    bannerImage.setLayoutParams(bannerParams);
                                }
                            } else {
                                // Landscape keeps the banner view hidden and shows the image as
                                // the adBaseLayout background, falling back to a default colour
                                // when the bitmap is null or recycled.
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
                        }
                    } catch (Exception e) {

                    }
                }


                @Override
                public void onFailed(String url, String msg) {

                }
            };
            // The load is asynchronous, so the callback may run after initData has returned.
            ImageLoader.getInstance(getContext()).load(this.adData.getImageUrl(), imageLoadListener);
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
                        // URL is skipped.
                        String bannerUrl = (String) appIcon.getTag();
                        if (bannerUrl.equals(url)) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                appIcon.setImageBitmap(bitmap);
                            } else {
                                appIcon.setBackgroundColor(getResources().getColor(
                                        NetworkUtil.getResourceId(getContext(), "bralavo_videoad_icon_bg", "color")));
                            }
                        }
                        // Runs after every callback, matching or not, and replaces the placeholder
                        // colour with the transparent one.
                        appIcon.setBackgroundColor(getResources().getColor(
                                NetworkUtil.getResourceId(getContext(), "bralavo_videoad_component_transparent", "color")));
                    } catch (Exception e) {

                    }
                }


                @Override
                public void onFailed(String url, String msg) {

                }
            };
            ImageLoader.getInstance(getContext()).load(this.adData.getIconUrl(), imageLoadListener);
        }

        appName.setText(this.adData.getTitle());
        // The rating is truncated to an int, e.g. 4.7 shows as 4 stars.
        ratingView.setRating((int) this.adData.getRating());
        appDesc.setText(this.adData.getBody());
        downloadButton.setText(this.adData.getCtaText());

        // A positive getButtonColor() value is taken as a colour resource id for the button
        // background.
        if (rewardConfig != null && rewardConfig.getButtonColor() > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getContext().getResources().getColor(rewardConfig.getButtonColor()));
            drawable.setCornerRadius(NetworkUtil.dip2px(getContext(), 20));
            downloadButton.setBackgroundDrawable(drawable);
        }

        // A positive getButtonTextColor() value is taken as a colour resource id for the button text.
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
        // this view counts as an ad click, not only a tap on the button.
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
            // Undoes showLoading on the main thread: the button becomes clickable again and the
            // loading view is stopped and removed from layout.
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
            // when the Runnable actually runs.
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
            // Posted like closeAdView, so onAdClicked always runs on the main thread no matter
            // which view or thread triggered the click.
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
