package com.bralavo.ad.interstitial.api;

/**
 * Events an InterstitialAd reports to the app. The AdMob interstitial adapter forwards them to
 * AdMob's listener.
 */
public interface InterstitialAdListener {
	/**
	 * Callback when the ad fails to load
	 * 
	 * @param errorCode :error code
	 */
	public void onLoadError(int errorCode);

	/**
	 * Callback while ad is loaded successfully
	 */
	public void onAdLoaded();

	/**
	 * Callback when ad is showed successfully
	 */
	public void onAdShowed();

	/**
	 * Clicked callback
	 */
	public void onAdClicked();

	/**
	 * InterstitialAd closed callback
	 */
	public void onAdClose();
}
