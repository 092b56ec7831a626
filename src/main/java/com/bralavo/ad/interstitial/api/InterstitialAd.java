/*
 * Thin public wrapper over InterstitialLoader: each method forwards directly to the single loader
 * built in the constructor, so fill() starts a load and show() displays it, with type, listener
 * and config passed through unchanged.
 */
package com.bralavo.ad.interstitial.api;

import android.app.Activity;

import app.interstitial.InterstitialLoader;

public class InterstitialAd {

    private InterstitialLoader adCore;

    public InterstitialAd(Activity activity, String adID) {
        adCore = new InterstitialLoader(activity, adID);
    }

    public void setType(int type) {
        adCore.setAdStyle(type);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        adCore.setAdListener(adListener);
    }

    public void setConfig(InterstitialConfig interstitialConfig) {
        adCore.setConfig(interstitialConfig);
    }

    public void fill() {
        adCore.load();
    }

    public void show() {
        adCore.show();
    }
}
