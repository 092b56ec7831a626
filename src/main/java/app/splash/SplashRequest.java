/*
 * Adapts a CampaignLoader that asks for one campaign at a time to the splash listener interface.
 * Loader errors pass through as their numeric codes, but a fill is kept in the loaded field
 * instead of being forwarded. Callers collect it through fetchCampaigns, which falls back to the
 * loader's cache when nothing is stored. When the splash config is muted, every fetch that passes
 * the enabled check starts the next load at once.
 */
package app.splash;

import android.content.Context;

import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;
import com.bralavo.splash.api.SplashAdListener;
import com.bralavo.splash.api.SplashConfig;

import ads.request.ConfigManager;
import ads.request.SdkContext;

import java.util.List;

public class SplashRequest {
    private String placementId;
    private CampaignLoader loader;
    private SplashAdListener splashListener;
    private SplashConfig splashConfig;
    /** The campaigns a load filled (the loader hands them over out of its cache), until fetched. */
    private List<Ad> loaded;

    /** A splash request of the placement; it becomes SplashManager's current one. */
    public SplashRequest(Context context, String placementId) {
        this.placementId = placementId;
        this.loader = new CampaignLoader(context, placementId, 1);
        this.loader.setAdCallback(new AdListener() {
            // A fill is only stored, not forwarded, so the splash listener learns of it only
            // through fetchCampaigns; a null list from the loader leaves nothing stored.
            @Override
            public void onAdLoaded(List<Ad> ads) {
                loaded = ads;
            }

            @Override
            public void onLoadError(AdError error) {
                if (splashListener != null) {
                    splashListener.onLoadError(error.getCode());
                }
            }
        });
        // Registering here makes the most recently constructed request the one SplashManager
        // returns.
        SplashManager.getInstance().splashAd = this;
    }

    public void setSplashListener(SplashAdListener splashListener) {
        this.splashListener = splashListener;
    }

    public void setSplashConfig(SplashConfig splashConfig) {
        this.splashConfig = splashConfig;
    }

    public String getPlacementId() {
        return placementId;
    }

    public SplashAdListener getSplashListener() {
        return splashListener;
    }

    /**
     * Reports code 3 when the SDK is not initialized and code 5 when ConfigManager reports it
     * disabled. Otherwise the loader's errors reach the splash listener with their codes.
     */
    public void loadAd() {
        if (!SdkContext.isInitialized()) {
            if (this.splashListener != null) {
                this.splashListener.onLoadError(3);
            }
        } else if (!ConfigManager.getInstance(SdkContext.getInstance().getAppId()).isEnabled()) {
            if (this.splashListener != null) {
                this.splashListener.onLoadError(5);
            }
        } else {
            loader.load();
        }
    }

    public SplashConfig getSplashConfig() {
        return splashConfig;
    }

    public List<Ad> fetchCampaigns() {
        if (!ConfigManager.getInstance(SdkContext.getInstance().getAppId()).isEnabled()) {
            if (this.splashListener != null) {
                this.splashListener.onLoadError(5);
            }
            return null;
        } else {
            // Taking the stored fill and clearing it hands each fill out once; the loader fallback
            // also removes what it returns from the cache.
            List<Ad> campaigns = loaded != null ? loaded : loader.fetchCampaigns();
            loaded = null;
            if (this.getSplashConfig() != null && this.getSplashConfig().isMuted()) {
                this.loadAd();
            }
            return campaigns;
        }
    }
}
