/*
 * Bridges a BannerAd into AdMob's custom-event banner mediation. AdMob calls requestBannerAd with
 * an extras Bundle, and the adapter reads the placement id from it, builds and loads a BannerAd,
 * and registers itself as that ad's listener. Each SDK callback is then relayed to the AdMob
 * listener saved from the request. Failures before or during the load call reach AdMob as code 0,
 * while later SDK load errors arrive as code 3.
 */
package com.bralavo.adapters.admob.banner;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.bralavo.ad.banner.api.BannerAd;
import com.bralavo.ad.banner.api.BannerAdListener;

public class BralaVoAdMobBannerAdapter implements CustomEventBanner, BannerAdListener {

    public static final String LogTag = "m4a_b";
    /**
     * The extras Bundle must use this key for the placement id; it concatenates to
     * BralaVoConfigurationExtraKey_Key_PlacementId.
     */
    public static final String BralaVoBannerAdRequestKey_PlacementId = "BralaVoConfigurationExtraKey" + "_Key_PlacementId";

    CustomEventBannerListener bannerListener;
    private String placementId;

    BannerAd bannerAd;

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestBannerAd(Context context, final CustomEventBannerListener customEventBannerListener, final java.lang.String serverParameter, AdSize adSize, final MediationAdRequest mediationAdRequest, final Bundle customEventExtras) {
        // Saved first so that the early-return failure paths and later SDK callbacks all reach the
        // same listener.
        bannerListener = customEventBannerListener;

        if (customEventExtras == null) {
            if (bannerListener != null)
                bannerListener.onAdFailedToLoad(0);
            return;
        }

        try {
            placementId = customEventExtras.getString(BralaVoBannerAdRequestKey_PlacementId);
        } catch (Exception ee) {
            ee.printStackTrace();
            if (bannerListener != null) {
                bannerListener.onAdFailedToLoad(0);
            }
            return;
        }

        try {

            // The placement id is null here if the key was absent, and any exception from building
            // or loading the ad becomes a code-0 failure.
            bannerAd = new BannerAd(context, placementId);

            bannerAd.setAdListener(this);
            bannerAd.load();
        } catch (Exception e) {
            e.printStackTrace();
            if (bannerListener != null) {
                bannerListener.onAdFailedToLoad(0);
            }
        }
    }


    @Override
    public void onLoadError(int errorCode) {
        if (bannerListener != null) {
            // The SDK errorCode is dropped, and AdMob always gets code 3 from this path.
            bannerListener.onAdFailedToLoad(3);
        }
    }

    @Override
    public void onAdLoaded() {
        if (bannerListener != null) {
            // bannerAd is handed over as the banner view, so AdMob displays the same object that
            // was loaded.
            bannerListener.onAdLoaded(bannerAd);
        }
    }

    @Override
    public void onAdShowed() {
        if (bannerListener != null) {
            bannerListener.onAdOpened();
        }
    }

    @Override
    public void onAdClicked() {
        if (bannerListener != null) {
            bannerListener.onAdClicked();
        }
    }

    @Override
    public void onAdClose() {
        if (bannerListener != null) {
            bannerListener.onAdClosed();
        }
    }
}
