/*
 * Tests the splash request against the local ad server: loading and fetching a campaign, and
 * binding it to a view that records its impression both on the server and in the local impression
 * store. Two more tests check the load error for a placement with no campaigns and for one whose
 * only campaign's app is installed. Listener error codes are collected into a list that waitUntil
 * polls.
 */
package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.bralavo.api.Ad;
import com.bralavo.splash.api.SplashAdListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.request.SdkContext;
import app.splash.SplashManager;
import app.splash.SplashRequest;
import app.splash.ViewBinder;
import database.ImpressionStore;
import database.DatabaseHelper;

public class SplashTest extends AdTestBase {
    @Test
    public void bindsCampaignToViewAndFiresImpression() throws Exception {
        SplashRequest request = new SplashRequest(app, "splash_1");
        // Creating a request registers it as the manager's current splash ad.
        assertSame(request, SplashManager.getInstance().getSplashAd());
        request.loadAd();
        final Object[] got = new Object[1];
        // fetchCampaigns gives null until the load has answered; the assignment inside the lambda
        // keeps the first non-null result.
        waitUntil(() -> (got[0] = request.fetchCampaigns()) != null);
        Ad ad = ((List<Ad>) got[0]).get(0);
        assertEquals("Weather Now", ad.getTitle());

        View view = new FrameLayout(app);
        // Binding the view must fire the impression and store campaign 104 as shown for splash_1.
        new ViewBinder("splash_1", app, 1).bindView(ad, view, null);
        waitUntil(() -> server.tracked.contains("/track/impression?c=104"));
        waitUntil(() -> ImpressionStore.getInstance(DatabaseHelper.getInstance(app)).getShownIds("splash_1").length == 1);
        // Exactly one shown id is stored, not one per bind or callback.
        assertArrayEquals(new long[]{104}, ImpressionStore.getInstance(DatabaseHelper.getInstance(app)).getShownIds("splash_1"));

        // The bound view itself takes the click and opens the campaign's store page.
        view.performClick();
        assertEquals("market://details?id=com.bralavo.demo.weather", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void loadWithNoCampaignsReachesTheListenersOnLoadError() throws Exception {
        SplashRequest request = new SplashRequest(app, "none_1");
        List<Integer> errors = loadErrors(request);
        waitUntil(() -> errors.equals(Collections.singletonList(3)));
    }

    @Test
    public void loadWhoseCampaignsAreAllInstalledReportsAppInstalled() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.bralavo.demo.weather";
        shadowOf(app.getPackageManager()).installPackage(info);
        // Installed apart from the ad: no click record leads the server to leave it out.
        SdkContext.getClickRecords().clear();
        SdkContext.getInstance().saveClickRecords();
        SplashRequest request = new SplashRequest(app, "splash_1");
        List<Integer> errors = loadErrors(request);
        waitUntil(() -> errors.equals(Collections.singletonList(4)));
    }

    /**
     * Registers a listener that only keeps error codes, then starts the load; the list fills
     * later, once waitUntil runs the main looper.
     */
    private static List<Integer> loadErrors(SplashRequest request) {
        List<Integer> errors = new ArrayList<>();
        request.setSplashListener(new SplashAdListener() {
            public void onLoadError(int errorCode) { errors.add(errorCode); }
            public void onAdShowed() { }
            public void onAdClicked() { }
            public void onAdClose() { }
        });
        request.loadAd();
        return errors;
    }
}
