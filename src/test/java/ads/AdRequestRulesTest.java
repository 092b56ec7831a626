/*
 * Checks which campaign ids an interstitial request sends to the ad server for exclusion: one
 * already shown in the placement and one whose clicked app is now installed. The test seeds the
 * impression store, the package manager and the SDK's click records, fills an ad, and reads the
 * first recorded request's parameters.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.bralavo.ad.interstitial.api.InterstitialAd;
import com.bralavo.ad.interstitial.api.InterstitialAdListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ads.request.SdkContext;
import database.ImpressionStore;
import database.DatabaseHelper;
import model.ClickRecord;

public class AdRequestRulesTest extends AdTestBase {
    @Test
    public void installedAndShownCampaignsLeaveTheRequest() throws Exception {
        // 101 was shown in this placement; 102 was clicked and its app is now installed.
        ImpressionStore.getInstance(DatabaseHelper.getInstance(app)).recordImpression("101", "inter_1");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.bralavo.demo.runner";
        shadowOf(app.getPackageManager()).installPackage(info);
        // The click record ties campaign 102 to the installed package, which is what the test
        // expects to put it in ins_ads rather than removeads.
        SdkContext.addClickRecord(new ClickRecord("102", "com.bralavo.demo.runner", System.currentTimeMillis()));

        final List<String> events = new ArrayList<>();
        InterstitialAd ad = new InterstitialAd(Robolectric.buildActivity(Activity.class).setup().get(), "inter_1");
        ad.setAdListener(new InterstitialAdListener() {
            public void onLoadError(int errorCode) { events.add("error:" + errorCode); }
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdShowed() { }
            public void onAdClicked() { }
            public void onAdClose() { }
        });
        ad.fill();
        // Waits for whichever callback comes first; the last assertion then requires it to be the
        // error, not a load.
        waitUntil(() -> !events.isEmpty());

        Map<String, String> sent = server.adRequests.get(0);
        assertEquals("[101]", sent.get("removeads"));
        assertEquals("[102]", sent.get("ins_ads"));
        assertEquals(Arrays.asList("error:2"), events);
    }
}
