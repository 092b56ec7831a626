/*
 * Builds a horizontal banner in code: an icon, a title filling the middle, and a button. On load
 * it checks that the SDK is initialised and enabled, then asks CampaignLoader for a campaign of
 * the placement. The first campaign returned fills the views and its icon is fetched
 * asynchronously. A ViewBinder is then bound so that clicks on the banner or its button reach the
 * listener. Every outcome goes through the optional BannerAdListener; with no listener set,
 * results are silent.
 */
package com.bralavo.ad.banner.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;

import ads.request.ConfigManager;
import ads.request.SdkContext;
import app.splash.CampaignLoader;
import app.splash.ViewBinder;
import image.ImageCallback;
import image.ImageLoader;
import util.NetworkUtil;

import java.util.Arrays;
import java.util.List;

/**
 * A banner view: loads one campaign of the placement and shows its icon, title and button. Error
 * codes as the interstitial: 2 no ad, 3 SDK not initialised, 5 remotely disabled.
 */
public class BannerAd extends LinearLayout {
    /**
     * This ad format number is sent with both the campaign request and the view binder.
     */
    static final int FORMAT = 278;
    private final String placementId;
    private final ImageView iconView;
    private final TextView titleView;
    private final Button ctaButton;
    private BannerAdListener listener;
    private ViewBinder binder;

    public BannerAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and converted to pixels: 8 dp of padding on every side and a 40 dp
        // square icon.
        int pad = NetworkUtil.dip2px(context, 8);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(getResources().getColor(NetworkUtil.getResourceId(context, "bralavo_banner_icon_bg", "color")));
        iconView = new ImageView(context);
        int icon = NetworkUtil.dip2px(context, 40);
        addView(iconView, new LayoutParams(icon, icon));
        titleView = new TextView(context);
        titleView.setPadding(pad, 0, pad, 0);
        // A width of 0 with weight 1 makes the title take whatever width the icon and button
        // leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ctaButton = new Button(context);
        addView(ctaButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // The initialisation check comes first because the config lookup below needs the SDK
        // context's app id.
        if (!SdkContext.isInitialized()) {
            error(3);
            return;
        }
        if (!ConfigManager.getInstance(SdkContext.getInstance().getAppId()).isEnabled()) {
            error(5);
            return;
        }
        CampaignLoader loader = new CampaignLoader(getContext(), placementId, 1);
        loader.setAdFormat(FORMAT);
        loader.setAdCallback(new AdListener() {
            @Override
            public void onAdLoaded(List<Ad> ads) {
                // A null or empty result and a load error both report code 2, so a listener cannot
                // tell them apart.
                if (ads == null || ads.isEmpty()) {
                    error(2);
                } else {
                    show(ads.get(0));
                }
            }

            @Override
            public void onLoadError(AdError e) {
                error(2);
            }
        });
        loader.load();
    }

    private void show(Ad ad) {
        titleView.setText(ad.getTitle());
        ctaButton.setText(ad.getCtaText());
        ImageLoader.getInstance(getContext()).load(ad.getIconUrl(), new ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, String url) {
                iconView.setImageBitmap(bitmap);
            }

            // A failed icon fetch is ignored, and the banner keeps its title and button with an
            // empty icon.
            @Override
            public void onFailed(String url, String message) {
            }
        });
        // The previous campaign's binder is unregistered before a new one is bound, so a reloaded
        // banner does not keep the old registration.
        if (binder != null) {
            binder.unregisterView();
        }
        binder = new ViewBinder(placementId, getContext(), FORMAT);
        binder.setClickListener(new AdListener() {
            @Override
            public void onAdClicked(Ad a) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        binder.bindView(ad, this, Arrays.<View>asList(this, ctaButton));
        // onAdLoaded and onAdShowed fire together right after binding, possibly before the icon
        // has arrived.
        if (listener != null) {
            listener.onAdLoaded();
            listener.onAdShowed();
        }
    }

    private void error(int code) {
        if (listener != null) {
            listener.onLoadError(code);
        }
    }
}
