/*
 * Bridges the SDK's InterstitialAd into AdMob's custom-event interstitial mediation.
 * requestInterstitialAd reads a placement id, a style type and an optional serialized
 * InterstitialConfigData from the extras Bundle. It converts the config into an
 * InterstitialConfig, builds the ad on the Activity and starts filling it, and showInterstitial
 * later shows that same ad. The adapter is its own InterstitialAdListener, so load, show, click
 * and close events are relayed to the AdMob listener kept from the request, and every failure
 * reaches AdMob as code 0.
 */
package com.bralavo.adapters.admob.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.bralavo.ad.interstitial.api.InterstitialAd;
import com.bralavo.ad.interstitial.api.InterstitialAdListener;
import com.bralavo.ad.interstitial.api.InterstitialConfig;

import java.io.Serializable;

public class BralaVoAdMobInterstitialAdapter implements CustomEventInterstitial, InterstitialAdListener {
    /**
     * Extras keys: the type is an int, the placement id a String, and the config a Serializable
     * InterstitialConfigData.
     */
    public static final String BralaVoInterstitialAdRequestKey_Type = "BralaVoConfigurationExtraKey_Key_Interstitial_type";
    public static final String BralaVoInterstitialAdRequestKey_PlacementId = "BralaVoConfigurationExtraKey_Key_Interstitial";
    public static final String BralaVoInterstitialAdRequestKey_Config = "BralaVoConfigurationExtraKey_Key_Interstitial_config";
    CustomEventInterstitialListener interstitialListener;
    int mType;
    private String placementId;
    InterstitialAd interstitialAd;

    /**
     * adapterConfig is the raw value from the extras, and interstitialConfig is the SDK form that
     * applyConfig builds from it; it stays null when no config was sent.
     */
    InterstitialConfigData adapterConfig;
    InterstitialConfig interstitialConfig;

    @Override
    public void onDestroy() {
        if (null != interstitialAd) {
            interstitialAd = null;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestInterstitialAd(Context context, final CustomEventInterstitialListener customEventInterstitialListener, final java.lang.String serverParameter, final MediationAdRequest mediationAdRequest, final Bundle customEventExtras) {
        interstitialListener = customEventInterstitialListener;

        if (customEventExtras == null) {
            if (interstitialListener != null)
                interstitialListener.onAdFailedToLoad(0);
            return;
        }

        for (String key : customEventExtras.keySet()) {
            System.out.println("-key:" + key + "  value:" + customEventExtras.get(key));
        }

        try {
            placementId = customEventExtras.getString(BralaVoInterstitialAdRequestKey_PlacementId);
            // Bundle.getInt yields 0 when the key is missing, so an absent type means style 0.
            mType = customEventExtras.getInt(BralaVoInterstitialAdRequestKey_Type);
        } catch (Exception ee) {
            if (interstitialListener != null) {
                interstitialListener.onAdFailedToLoad(0);
            }
            return;
        }

        // The config is optional: a missing or wrongly typed value, or an exception here, leaves
        // interstitialConfig null, and the load goes ahead without it.
        try {
            Serializable obj = customEventExtras.getSerializable(BralaVoInterstitialAdRequestKey_Config);
            if (obj != null && obj instanceof InterstitialConfigData) {
                adapterConfig = (InterstitialConfigData) obj;
                applyConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The SDK ad needs an Activity, so a non-Activity context fails the request with code 0.
        if (context instanceof Activity) {
            interstitialAd = new InterstitialAd((Activity) context, placementId);
            interstitialAd.setAdListener(this);
            // Type and config are set after fill() has been called, and showInterstitial sets the
            // type again just before show.
            interstitialAd.fill();
            interstitialAd.setType(mType);

            if (interstitialConfig != null) {
                interstitialAd.setConfig(interstitialConfig);
            }

        } else {
            if (interstitialListener != null) {
                interstitialListener.onAdFailedToLoad(0);
            }
        }

    }

    /**
     * Maps settings by position: one to background, two to title colour, three to description
     * colour, four to button colour, five to button text colour, six to version.
     */
    private void applyConfig() {
        if (adapterConfig != null) {
            interstitialConfig = new InterstitialConfig();
            interstitialConfig.setButtonColor(adapterConfig.getSettingFour());
            interstitialConfig.setBackground(adapterConfig.getSettingOne());
            interstitialConfig.setDescColor(adapterConfig.getSettingThree());
            interstitialConfig.setTitleColor(adapterConfig.getSettingTwo());
            interstitialConfig.setButtonTextColor(adapterConfig.getSettingFive());
            interstitialConfig.setVersion(adapterConfig.getSettingSix());
        }
    }

    @Override
    public void showInterstitial() {
        // Does nothing if no ad was built, for example when the context was not an Activity, or
        // after onDestroy cleared the ad.
        if (null != interstitialAd) {
            interstitialAd.setType(mType);
            interstitialAd.show();
        }
    }

    @Override
    public void onLoadError(int errorCode) {
        if (interstitialListener != null) {
            interstitialListener.onAdFailedToLoad(0);
        }
    }

    @Override
    public void onAdLoaded() {
        // AdMob hears "loaded" once the SDK has an ad.
        if (interstitialListener != null) {
            interstitialListener.onAdLoaded();
        }
    }

    @Override
    public void onAdShowed() {
        if (interstitialListener != null) {
            interstitialListener.onAdOpened();
        }
    }

    @Override
    public void onAdClicked() {
        if (interstitialListener != null) {
            interstitialListener.onAdClicked();
        }
    }

    @Override
    public void onAdClose() {
        if (interstitialListener != null) {
            interstitialListener.onAdClosed();
        }
    }

}
