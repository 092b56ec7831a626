/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served on Maven Central): only the members the app calls. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.customevent.CustomEventListener;

/** Passes a custom event's events on to the AdListener its ad (AdView or InterstitialAd) holds then. */
abstract class CustomEventForwarder implements CustomEventListener {
    abstract AdListener adListener();

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (adListener() != null) adListener().onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdOpened() {
        if (adListener() != null) adListener().onAdOpened();
    }

    @Override
    public void onAdClicked() {
        if (adListener() != null) adListener().onAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (adListener() != null) adListener().onAdClosed();
    }
}
