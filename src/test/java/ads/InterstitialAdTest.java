/*
 * Runs the SDK's own interstitial against the local ad server, recording listener callbacks in
 * order. One test fills and shows a campaign as a popup and checks its title, tracked impression,
 * store intent, tracked click and close. The other shows that a placement with no campaign reports
 * the same error on fill and again on show, then closes.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralavo.ad.interstitial.api.InterstitialAd;
import com.bralavo.ad.interstitial.api.InterstitialAdListener;
import com.rentavo.follower.real.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterstitialAdTest extends AdTestBase {
    /**
     * JUnit makes a new test instance per test, so this list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    private InterstitialAd newAd(Activity activity, String placement) {
        InterstitialAd ad = new InterstitialAd(activity, placement);
        ad.setAdListener(new InterstitialAdListener() {
            public void onLoadError(int errorCode) { events.add("error:" + errorCode); }
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClose() { events.add("closed"); }
        });
        return ad;
    }

    @Test
    public void showsCampaignFromServerAndReportsEachStep() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = newAd(activity, "inter_1");
        ad.fill();
        waitUntil(() -> events.contains("loaded"));
        ad.setType(2);
        ad.show();
        waitUntil(() -> events.contains("showed"));

        // The ad is shown as a PopupWindow, found as the latest one Robolectric saw.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Puzzle Land", ((TextView) popup.getContentView().findViewById(R.id.bralavo_app_name)).getText().toString());
        waitUntil(() -> server.tracked.contains("/track/impression?c=101"));

        // Tapping download must both start the store intent and report the click to the server.
        popup.getContentView().findViewById(R.id.bralavo_download).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.bralavo.demo.puzzle", store.getDataString());
        waitUntil(() -> server.tracked.contains("/track/click?c=101"));

        popup.getContentView().findViewById(R.id.bralavo_icon_close).performClick();
        waitUntil(() -> !popup.isShowing());
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void reportsNoFillWhenServerHasNoCampaign() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = newAd(activity, "none_1");
        ad.fill();
        waitUntil(() -> events.contains("error:2"));

        // Shown without an ad, the popup loads, finds none, reports it and closes.
        ad.show();
        // Three events: the fill error, the show's own error, then close.
        waitUntil(() -> events.size() == 3);
        assertEquals(Arrays.asList("error:2", "error:2", "closed"), events);
    }
}
