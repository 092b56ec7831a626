/*
 * Shows one interstitial ad in a PopupWindow over an activity, picking a fullscreen, dialog or
 * half-screen layout by style and tinting it from an optional InterstitialConfig. The constructor
 * inflates and styles the views. show() dims the activity window, shows a loading state, and then
 * either passes a supplied ad straight to adCallback or asks its own CampaignLoader for one.
 * adCallback fills the views, binds click tracking through ViewBinder, and forwards load, error
 * and click events to the InterstitialAdListener. The adShowing flag blocks results that arrive
 * while the window is not up, and dismiss() restores the window alpha and removes the window after
 * a short delay.
 */
package app.interstitial;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralavo.video.ui.view.AppRatingView;
import com.bralavo.video.ui.view.LoadingView;
import com.bralavo.video.ui.view.RecycleImageView;
import com.bralavo.ad.interstitial.api.InterstitialAd;
import com.bralavo.ad.interstitial.api.InterstitialAdListener;
import com.bralavo.ad.interstitial.api.InterstitialConfig;
import com.bralavo.api.Ad;
import com.bralavo.api.AdListener;
import com.bralavo.api.AdError;

import image.ImageCallback;
import image.ImageLoader;

import app.splash.CampaignLoader;
import app.splash.ViewBinder;

import ads.request.AdConstants;

import util.DeviceInfo;
import util.Log2;
import util.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterstitialPopup extends PopupWindow {

    private WeakReference<Activity> activityRef;
    private String placementId;
    private View contentView;
    private int style = -1;
    /**
     * Log lines are tagged with the simple name of InterstitialAd, not of this class.
     */
    private static final String TAG = InterstitialAd.class.getSimpleName();
    private Ad adData;
    private InterstitialAdListener adListener;
    private RecycleImageView bannerView, iconView, closeButton;
    private TextView titleView, descView;
    private AppRatingView ratingView;
    private Button downloadButton;
    private ViewBinder viewBinder;
    private CampaignLoader adLoader;
    private InterstitialConfig config;
    private LoadingView loadingView;
    /**
     * Set by show() after the window is displayed and cleared 100 ms after dismiss(); adCallback
     * acts on loads and errors only while it is true.
     */
    private boolean adShowing;
    /**
     * Shared by the popup's own loader, by show() for an ad that was handed in, and by ViewBinder
     * for click events.
     */
    private AdListener adCallback = new AdListener() {
        @Override
        public void onLoadStarted() {

        }

        @Override
        public void onAdLoaded(List<Ad> list) {

            if (adShowing && activityRef != null && activityRef.get() != null) {
                if (list != null && list.size() > 0) {
                    // Only the first ad in the list is used. An ad handed in by the loader was
                    // reported loaded already.
                    boolean fresh = adData != list.get(0);
                    adData = list.get(0);
                    // The first element can itself be null; that case is handled like a failed
                    // load, with error 2, and the popup closes.
                    if (adData == null) {
                        if (adListener != null) {
                            adListener.onLoadError(2);
                        }
                        dismiss();
                        return;
                    }
                    if(fresh && adListener!=null){
                        adListener.onAdLoaded();
                    }
                    fillData();

                    // Created on the first fill and reused; the click listener is set on every
                    // fill so clicks come back to this callback.
                    if (viewBinder == null) {
                        viewBinder = new ViewBinder(placementId, activityRef.get(), 279);
                    }
                    viewBinder.setClickListener(adCallback);
                    // Only the views from getClickViews(), here just the download button, are
                    // bound for clicks.
                    viewBinder.bindView(adData, contentView, getClickViews());
                } else {
                    if(adListener!=null){
                        adListener.onLoadError(2);
                    }


                    Toast.makeText(activityRef.get(), "Internet connection error,  please check the network.", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            } else {
                // A result that arrives while nothing is showing restores full window alpha and
                // fills no views.
                setWindowAlpha(1f);

            }

        }

        @Override
        public void onLoadError(AdError adError) {

            // Exceptions from the toast or from dismiss() are swallowed, so this error path never
            // throws back into the loader.
            try {
                if (adShowing && activityRef != null && activityRef.get() != null) {
                    if(adListener!=null){
                        adListener.onLoadError(2);
                    }
                    Toast.makeText(activityRef.get(), "Internet connection error,  please check the network.", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }catch (Exception e){

            }

        }

        @Override
        public void onAdClicked(Ad ad) {

            if(adListener!=null){
                adListener.onAdClicked();
            }


        }

        @Override
        public void onAdClickStart(Ad ad) {

            // The loading spinner covers the time from click start to click end; onAdClickEnd
            // hides it again.
            if (loadingView != null) {
                loadingView.restartAnimation();
                loadingView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onAdClickEnd(Ad ad) {

            if (loadingView != null) {
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
            }

        }
    };


    /**
     * Views are inflated here. If the activity is gone or finishing, initView leaves them null,
     * and a later show() then throws on loadingView and reports error 4 through its catch.
     */
    public InterstitialPopup(Activity activity, String placementId, Ad ad,int adStyle,InterstitialConfig config ,InterstitialAdListener adListener) {
        super();
        activityRef = new WeakReference<>(activity);

        this.style = adStyle;
        this.adData=ad;
        this.style = adStyle;
        this.adListener=adListener;
        this.placementId=placementId;

        // Each popup gets its own loader wired to adCallback; show() uses it only when no ad was
        // handed in.
        if(adLoader==null){
            adLoader= new CampaignLoader(activity,placementId,1);
            adLoader.setAdFormat(279);
            adLoader.setAdCallback(adCallback);
        }
        this.config=config;


        adShowing = false;
        initView();
    }

    /**
     * Relies on adLoader, which the constructor creates, so it works on any constructed popup.
     */
    public void setLoadMode(int mode){

        adLoader.setLoadMode(mode);

    }

    private void initView() {

        try {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            Activity activity = activityRef.get();

            // Layouts and view ids are looked up by name at runtime through
            // NetworkUtil.getResourceId.
            String layout = "";
            if (style == 1) {

                layout = "bralavo_interstitial_fullscreen";
            } else if (style == 2) {
                layout = "bralavo_interstitial_dialog";

            } else {
                layout = "bralavo_interstitial_halfscreen";

            }

            LayoutInflater inflater = LayoutInflater.from(activity);
            contentView = inflater.inflate(NetworkUtil.getResourceId(activity,layout, "layout"), null);
            setContentView(contentView);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            closeButton = ((RecycleImageView) contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_icon_close", "id")));
            bannerView = ((RecycleImageView) contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_app_banner", "id")));
            iconView = ((RecycleImageView) contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_app_icon", "id")));
            titleView = ((TextView) contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_app_name", "id")));
            ratingView = ((AppRatingView) contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_app_rating", "id")));
            descView = ((TextView) contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_app_desc", "id")));
            downloadButton = ((Button) contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_download", "id")));
            ratingView.setStarCountAndSize(5,12);

            loadingView = ((LoadingView) contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_loading_view", "id")));

            // In fullscreen landscape the banner takes 450/640 of the screen width; for example, a
            // 1280 px screen gives 1280 * 450 / 640 = 900 px.
            if (style == 1) {
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    int w = DeviceInfo.getScreenWidth(activity);
                    int bannerWidth = w * 450 / 640;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = bannerWidth;
                        bannerView.setLayoutParams(layoutParams);
                    }
                }

            }

            // A zero from any config getter means the value is not set, so the layout's own style
            // is kept. The first exception ends the rest of the config styling.
            if (config != null) {
                try {
                    if(style==1){
                        // Fullscreen tints the whole content view, while the other styles tint
                        // only the inner bralavo_content_view.
                        if (config.getBackground() != 0) {

                            contentView.setBackgroundResource(config.getBackground());
                        }
                    }else{
                        if (config.getBackground() != 0) {

                            contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_content_view", "id")).setBackgroundResource(config.getBackground());
                        }
                    }

                    if (config.getBackground() != 0) {

                        bannerView.setBackgroundResource(config.getBackground());
                    }

                    if (config.getTitleColor() != 0) {

                        titleView.setTextColor(activity.getResources().getColor(config.getTitleColor()));
                    }
                    if (config.getDescColor() != 0) {

                        descView.setTextColor(activity.getResources().getColor(config.getDescColor()));
                    }



                    //button
                    if (config.getButtonColor() != 0) {

                        // Both branches build a rounded drawable with a 20 dp corner radius; only
                        // the source of the color differs.
                        int mRadius = NetworkUtil.dip2px(activity, 20);

                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(activity.getResources().getColor(config.getButtonColor()));
                        drawable.setCornerRadius(mRadius);

                        downloadButton.setBackgroundDrawable(drawable);
                    }else{

                        int mRadius = NetworkUtil.dip2px(activity, 20);
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(activity.getResources().getColor(NetworkUtil.getResourceId(activity,"bralavo_banner_button_bg_color", "color")));
                        drawable.setCornerRadius(mRadius);

                        downloadButton.setBackgroundDrawable(drawable);
                    }



                    if (config.getButtonTextColor() != 0) {

                        downloadButton.setTextColor(activity.getResources().getColor(config.getButtonTextColor()));
                    }



                }catch (Exception e){
                    e.printStackTrace();
                }


            }else{

                // Without a config the button still gets the rounded default-colored background,
                // but none of the other tints.
                int mRadius = NetworkUtil.dip2px(activity, 20);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(activity.getResources().getColor(NetworkUtil.getResourceId(activity,"bralavo_banner_button_bg_color", "color")));
                drawable.setCornerRadius(mRadius);

                downloadButton.setBackgroundDrawable(drawable);
            }



            // In fullscreen the download button's bottom margin grows by the navigation bar
            // height; for example, 16 + 48 gives 64 px.
            if (style == 1) {
                if (DeviceInfo.getNavigationBarHeight(activity) > 0) {

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downloadButton.getLayoutParams();

                    layoutParams.bottomMargin = layoutParams.bottomMargin + DeviceInfo.getNavigationBarHeight(activity);


                    downloadButton.setLayoutParams(layoutParams);
                }

            }

        }
        }catch (Exception e){

        }


    }

    /**
     * Needs adData to be non-null and the views to be inflated. It reveals the views that show()
     * hid, starts two asynchronous image loads, sets the texts and reports onAdShowed.
     */
    private void fillData() {


        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            final Activity activity = activityRef.get();
            Log2.debug(TAG, "iniData");
            loadingView.clearAnimation();
            loadingView.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            ratingView.setVisibility(View.VISIBLE);

            if(config!=null){

                // The ad-choice marker is made visible only when the config version equals
                // AdConstants.defaultVersion; without a config the layout's own visibility is
                // kept.
                if (config.getVersion() == AdConstants.defaultVersion) {
                    contentView.findViewById(NetworkUtil.getResourceId(activity,"bralavo_ad_choice", "id")).setVisibility(View.VISIBLE);

                }
            }



            // The tag records the expected URL, so a callback for any other URL skips the bitmap
            // and resize steps.
            bannerView.setTag(adData.getImageUrl());
            bannerView.setImageDrawable(null);
            bannerView.setBackgroundColor(activity.getResources().getColor(NetworkUtil.getResourceId(activity,"bralavo_banner_icon_bg", "color")));
            ImageCallback bannerCallback = new ImageCallback() {

                @Override
                public void onLoaded(final Bitmap bitmap, final String imgUrl) {
                    try {
                    if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                        if (((String) bannerView.getTag()).equals(imgUrl)) {
                            // For a null or recycled bitmap the placeholder color is set again and
                            // the method returns before any resizing.
                            if (bitmap == null || bitmap.isRecycled()) {
                                bannerView.setBackgroundColor(activity.getResources().getColor(NetworkUtil.getResourceId(activity,"bralavo_banner_icon_bg", "color")));
                                return;
                            } else {
                                bannerView.setImageBitmap(bitmap);

                            }
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();

                            int w = DeviceInfo.getScreenWidth(activity);
                            // In dialog style the banner is the screen width minus 50 dp; the
                            // other styles use the full screen width.
                            if (style == 2) {
                                w = DeviceInfo.getScreenWidth(activity) - NetworkUtil.dip2px(activity, 50f);

                            }
                            // Portrait only: the height keeps the bitmap's aspect ratio with
                            // integer division. For example, w 1000 and a 1200x600 bitmap give h =
                            // 1000 * 600 / 1200 = 500.
                            if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                int h = w * height / width;
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
                                if (layoutParams != null) {
                                    layoutParams.width = w;
                                    layoutParams.height = h;
                                    bannerView.setLayoutParams(layoutParams);
                                }
                            }

                        }

                        // Reached whether or not the tag matched. The background turns transparent
                        // in every case except fullscreen landscape.
                        if (style != 1 || activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

                            bannerView.setBackgroundColor(activity.getResources().getColor(NetworkUtil.getResourceId(activity,"bralavo_component_transparent", "color")));

                        }

                    }
                    }catch (Exception e){

                    }
                }

                @Override
                public void onFailed(String url, String message) {

                }

            };

            ImageLoader.getInstance(activity).load(adData.getImageUrl(), bannerCallback);
            iconView.setTag(adData.getIconUrl());
            iconView.setImageDrawable(null);
            iconView.setBackgroundColor(activity.getResources().getColor(NetworkUtil.getResourceId(activity,"bralavo_banner_icon_bg", "color")));
            ImageCallback iconCallback = new ImageCallback() {

                @Override
                public void onLoaded(final Bitmap bitmap, final String imgUrl) {

                    try {
                    if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                        if (((String) iconView.getTag()).equals(imgUrl)) {
                            if (bitmap == null || bitmap.isRecycled()) {
                                iconView.setBackgroundColor(activity.getResources().getColor(NetworkUtil.getResourceId(activity,"bralavo_banner_icon_bg", "color")));
                            } else {
                                iconView.setImageBitmap(bitmap);

                            }
                        }
                        // Runs after either branch, so the placeholder color set for a failed icon
                        // is replaced by transparent.
                        iconView.setBackgroundColor(activity.getResources().getColor(NetworkUtil.getResourceId(activity,"bralavo_component_transparent", "color")));

                    }
                    }catch (Exception e){

                    }
                }

                @Override
                public void onFailed(String url, String message) {

                }

            };

            ImageLoader.getInstance(activity).load(adData.getIconUrl(), iconCallback);

            titleView.setText(adData.getTitle());
            // The rating is cut to an int, so 4.7 shows as 4.
            ratingView.setRating((int) adData.getRating());
            descView.setText(adData.getBody());
            downloadButton.setText(adData.getCtaText());

            // Fires once the texts are set, before either image has necessarily arrived.
            if(adListener!=null){
                adListener.onAdShowed();
            }
            Log2.debug(TAG, "show view success!!");

        }

    }

    private void showPopup(Activity activity) {


        // Focusable so the back key reaches the content view's key listener.
        setFocusable(true);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (viewBinder != null) {
                        // Back unregisters the binder before dismiss(); dismiss() does the same
                        // again in its delayed step.
                        viewBinder.unregisterView();
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Log2.debug(TAG, "showAd type:" + style);

        // Style 2 is centred at decor width with wrapped height; style 1 fills the decor view
        // below the status bar; any other style is anchored to the bottom.
        if (style == 2) {
            setWidth(activity.getWindow().getDecorView().getWidth());
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else if (style == 1) {
            setWidth(activity.getWindow().getDecorView().getWidth());
            // For example, a decor view 2340 px tall with an 80 px status bar gives a 2260 px
            // window placed at y 80.
            setHeight(activity.getWindow().getDecorView().getHeight() - DeviceInfo.getStatusBarHeight(activityRef.get()));
            // Clipping is off so the window may extend into screen areas such as under the
            // navigation bar.
            setClippingEnabled(false);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, DeviceInfo.getStatusBarHeight(activityRef.get()));
        } else {
            setWidth(activity.getWindow().getDecorView().getWidth());
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        }
    }

    /**
     * Order matters: show the loading state, dim, show the window, allow results, then load. If
     * the activity is gone or finishing, or showing fails, onLoadError fires.
     */
    public void show() {
        try {

            if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {

                final Activity activity = activityRef.get();

                // INVISIBLE keeps the ad views' layout space while the loading view shows;
                // fillData makes them visible.
                loadingView.restartAnimation();
                loadingView.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.INVISIBLE);
                descView.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
                ratingView.setVisibility(View.INVISIBLE);
                setWindowAlpha(0.4f);


                showPopup(activity);

                // Set after showPopup(), so a result delivered through adCallback, even a
                // synchronous one for a handed-in ad, finds the window up.
                adShowing = true;

                if (adData != null) {
                    adCallback.onAdLoaded(Collections.singletonList(adData));
                } else {
                    adLoader.load();
                }

            } else {
                if(adListener!=null){
                    adListener.onLoadError(4);
                }
            }
        } catch (Exception ex) {
            // Not shown after all: the dimming is undone and the listener hears it.
            setWindowAlpha(1f);
            if(adListener!=null){
                adListener.onLoadError(4);
            }
        }
    }

    /**
     * A new list is built on each call; only the download button is listed.
     */
    public List<View> getClickViews() {
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(downloadButton);
        return clickViews;
    }


    /**
     * The listener hears onAdClose and the alpha is restored at once, but the window itself is
     * removed 100 ms later on the content view's queue.
     */
    @Override
    public void dismiss() {
        setWindowAlpha(1f);
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (viewBinder != null) {
                        viewBinder.unregisterView();
                    }
                    InterstitialPopup.super.dismiss();
                    // Alpha is set again after the window is removed.
                    setWindowAlpha(1f);
                } catch (Exception e) {

                }
                // Cleared even if removing the window threw, so late load results are ignored from
                // here on.
                adShowing = false;

            }
        }, 100);

        if (adListener != null) {
            adListener.onAdClose();
        }
    }


    /**
     * Changes the alpha attribute of the whole activity window: 0.4 while the popup shows and 1 to
     * undo it. Failures and a missing activity are ignored.
     */
    public void setWindowAlpha(float alpha) {

        try {
            if (activityRef != null && activityRef.get() != null) {
                WindowManager.LayoutParams layoutParams = activityRef.get().getWindow().getAttributes();
                layoutParams.alpha = alpha;
                activityRef.get().getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {

        }

    }

}
