/*
 * Fetches one interstitial ad ahead of time through a CampaignLoader and hands it to a new
 * InterstitialPopup on each show(). Both load() and show() first check that the SDK is initialized
 * and that the app's config is enabled, and show() also checks the network; any failure goes to
 * the InterstitialAdListener as a numbered error code. The ad from load() stays in adData until
 * the next show() takes it and clears it, so a show() with no loaded ad leaves the popup to fetch
 * its own. If a popup from an earlier show() is still open, it is dismissed and the new one is
 * posted 200 ms later.
 */
package app.interstitial;

import android.app.Activity;

import com.bralavo.ad.interstitial.api.InterstitialAdListener;
import com.bralavo.ad.interstitial.api.InterstitialConfig;
import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;

import app.splash.CampaignLoader;

import ads.request.ConfigManager;
import ads.request.SdkContext;

import util.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class InterstitialLoader {

    /**
     * Held weakly so the loader does not keep the activity alive; get() returns null once the
     * activity is collected.
     */
    private WeakReference<Activity> activityRef;
    private String placementId;
    private InterstitialAdListener adListener;
    private Ad adData;
    private InterstitialPopup interstitialPopup;
    /**
     * Passed to the popup as its layout style: 1 selects fullscreen, 2 selects dialog, and any
     * other value selects half-screen.
     */
    private int adStyle=2;
    private CampaignLoader adLoader;
    /**
     * Forwarded to each new popup's own loader in show().
     */
    private int loadMode;
    private InterstitialConfig config;
    /**
     * True once a popup has been posted; the next show() then dismisses that popup first.
     */
    private boolean shown;

    public void setAdListener(InterstitialAdListener adListener){
        this.adListener=adListener;
    }


    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public InterstitialLoader(Activity activity, String placementId) {

        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;

        // One loader serves every load() call; each call registers the callback again before
        // loading.
        adLoader= new CampaignLoader(activity,placementId,1);
        adLoader.setAdFormat(279);
        shown=false;


    }

    public void setConfig(InterstitialConfig config){
        this.config=config;
    }

    /**
     * Loads one ad and reports onAdLoaded or onLoadError(2). show() hands that ad to the popup,
     * which runs its own load when none came.
     */
    public void load (){

        if(!SdkContext.isInitialized()){
            if(adListener!=null){
                adListener.onLoadError(3);
            }
            return;
        }

        if(!ConfigManager.getInstance(SdkContext.getInstance().getAppId()).isEnabled()){
            if(adListener!=null){
                adListener.onLoadError(5);
            }
            return;
        }

        adLoader.setAdCallback(new AdListener() {
            @Override
            public void onAdLoaded(List<Ad> list) {
                // Only the first ad is kept. A null or empty list leaves adData null and is
                // reported as error 2.
                adData = list != null && list.size() > 0 ? list.get(0) : null;
                if (adListener != null) {
                    if (adData != null) {
                        adListener.onAdLoaded();
                    } else {
                        adListener.onLoadError(2);
                    }
                }
            }

            @Override
            public void onLoadError(AdError error) {
                if (adListener != null) {
                    adListener.onLoadError(2);
                }
            }
        });
        adLoader.load();

    }

    public void show() {

        try {

            if (!SdkContext.isInitialized()) {
                if (adListener != null) {
                    adListener.onLoadError(3);
                }
                return;
            }

            if (!NetworkUtil.isNetworkAvailable(activityRef.get())) {
                if (adListener != null) {
                    adListener.onLoadError(1);
                }
                return;
            }

            if (!ConfigManager.getInstance(SdkContext.getInstance().getAppId()).isEnabled()) {
                if (adListener != null) {
                    adListener.onLoadError(5);
                }
                return;
            }

            // Zero on the first show. After a dismiss the delay is 200 ms, which is longer than
            // the 100 ms the popup's dismiss() waits before removing its window.
            long delays = 0l;
            if (shown) {
                if (interstitialPopup != null) {
                    interstitialPopup.dismiss();
                }
                delays = 200l;
                shown = false;
            }

            SdkContext.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {

                    interstitialPopup = new InterstitialPopup(activityRef.get(),placementId, adData,adStyle,config, adListener);
                    // Cleared once handed over, so a later show() without a new load() gives the
                    // popup null and it loads for itself.
                    adData = null;
                    interstitialPopup.setLoadMode(loadMode);
                    interstitialPopup.show();
                    shown=true;
                }
            }, delays);

        }catch (Exception e){
            if (adListener != null) {
                adListener.onLoadError(4);
            }
        }


    }

}
