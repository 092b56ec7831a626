/*
 * Drives the SDK's banner and interstitial adapters through the mediation library's custom events
 * against the local ad server, recording each listener callback in order into one list. Each load
 * registers a custom event that maps an ad unit id to an adapter class, puts the placement id into
 * an extras bundle keyed to that adapter, then pumps the main looper until the expected callback
 * arrives. The banner test checks the rendered view, the tracked impression and the click. The
 * interstitial tests check that isLoaded turns true only after an ad is served, and stays false
 * when the placement has none.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bralavo.ad.banner.api.BannerAd;
import com.bralavo.adapters.admob.banner.BralaVoAdMobBannerAdapter;
import com.bralavo.adapters.admob.interstitial.BralaVoAdMobInterstitialAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdMobAdaptersTest extends AdTestBase {
    /**
     * The recorder fills this list, and the final assertions compare its whole order, so any extra
     * or missing callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener recorder = new AdListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int code) { events.add("failed:" + code); }
        public void onAdOpened() { events.add("opened"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
    };

    @Test
    public void bannerLoadsThroughCustomEvent() throws Exception {
        // Maps unit-banner to the adapter class, so the AdView below loads through the adapter
        // rather than a network.
        MobileAds.setCustomEvent("unit-banner", BralaVoAdMobBannerAdapter.class.getName(), "");
        Bundle extras = new Bundle();
        extras.putString(BralaVoAdMobBannerAdapter.BralaVoBannerAdRequestKey_PlacementId, "banner_1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView adView = new AdView(activity);
        adView.setAdUnitId("unit-banner");
        adView.setAdListener(recorder);
        adView.loadAd(new AdRequest.Builder().addCustomEventExtrasBundle(BralaVoAdMobBannerAdapter.class, extras).build());
        waitUntil(() -> events.contains("opened"));

        // The adapter's banner view is the AdView's first child, and that banner's second child
        // shows the campaign title.
        BannerAd banner = (BannerAd) adView.getChildAt(0);
        assertEquals("Quick Notes", ((TextView) banner.getChildAt(1)).getText().toString());
        waitUntil(() -> server.tracked.contains("/track/impression?c=103"));
        // The click comes after the impression is tracked, so the list must then hold exactly
        // loaded, opened and clicked.
        banner.performClick();
        assertEquals(Arrays.asList("loaded", "opened", "clicked"), events);
    }

    private InterstitialAd loadInterstitial(Activity activity, String placement) {
        MobileAds.setCustomEvent("unit-inter", BralaVoAdMobInterstitialAdapter.class.getName(), "");
        Bundle extras = new Bundle();
        extras.putString(BralaVoAdMobInterstitialAdapter.BralaVoInterstitialAdRequestKey_PlacementId, placement);
        extras.putInt(BralaVoAdMobInterstitialAdapter.BralaVoInterstitialAdRequestKey_Type, 1);
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId("unit-inter");
        ad.setAdListener(recorder);
        ad.loadAd(new AdRequest.Builder().addCustomEventExtrasBundle(BralaVoAdMobInterstitialAdapter.class, extras).build());
        return ad;
    }

    @Test
    public void interstitialIsLoadedOnlyOnceAnAdCame() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = loadInterstitial(activity, "inter_1");
        // loadAd answers through the main looper, so right after the call nothing has loaded yet.
        assertFalse(ad.isLoaded());
        waitUntil(ad::isLoaded);
        ad.show();
        waitUntil(() -> events.contains("opened"));
        assertEquals(Arrays.asList("loaded", "opened"), events);
    }

    @Test
    public void interstitialWithoutAdFailsAndNeverLoads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = loadInterstitial(activity, "none_1");
        // Waits for the first callback of any kind; for none_1 it must be the failure, and the ad
        // must stay unloaded.
        waitUntil(() -> !events.isEmpty());
        assertEquals(Arrays.asList("failed:0"), events);
        assertTrue(!ad.isLoaded());
    }
}
