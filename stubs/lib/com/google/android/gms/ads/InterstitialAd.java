/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private CustomEventInterstitial interstitial;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        Object[] out = new Object[1];
        interstitial = (CustomEventInterstitial) Mediation.load(adUnitId, out);
        // A missing or unconfigured ad unit ID is reported here as a no-fill failure, while the
        // Mobile Ads SDK's loadAd throws IllegalStateException when no ad unit ID was set.
        if (interstitial == null) {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
            return;
        }
        interstitial.requestInterstitialAd(context, new Listener(), (String) out[0], Mediation.REQUEST, request.getCustomEventExtrasBundle(interstitial.getClass()));
    }

    /** Shows the ad when it is loaded. */
    public void show() {
        if (loaded && interstitial != null) {
            interstitial.showInterstitial();
        }
    }

    private class Listener extends CustomEventForwarder implements CustomEventInterstitialListener {
        @Override
        AdListener adListener() {
            return adListener;
        }

        @Override
        public void onAdLoaded() {
            // A custom event's later "loaded" for an ad already loaded is not passed on.
            if (!loaded) {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }

        @Override
        public void onAdClosed() {
            loaded = false;
            super.onAdClosed();
        }
    }
}
