/*
 * Callbacks for a banner's load, display and clicks; a load error arrives as a numeric code.
 */
package com.bralavo.ad.banner.api;

/** Events a BannerAd reports. */
public interface BannerAdListener {
    void onLoadError(int errorCode);

    void onAdLoaded();

    void onAdShowed();

    void onAdClicked();

    void onAdClose();
}
