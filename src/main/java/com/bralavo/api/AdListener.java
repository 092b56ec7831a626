package com.bralavo.api;

import java.util.List;

/** Events of the SDK's ad loaders and views; a listener overrides the ones it needs. */
public abstract class AdListener {
    public void onLoadStarted() {
    }

    public void onAdLoaded(List<Ad> ads) {
    }

    public void onLoadError(AdError error) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onAdClickStart(Ad ad) {
    }

    public void onAdClickEnd(Ad ad) {
    }
}
