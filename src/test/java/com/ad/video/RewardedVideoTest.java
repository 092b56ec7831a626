/*
 * Tests rewarded video in two ways: the SDK's own RewardVideoAd played in a full-screen or dialog
 * player screen, and the AdConfig mediation that tries networks in a given order. Each test gets a
 * new local ad server and SDK, a fixed media length of ten seconds, and a listener on the AdConfig
 * singleton. The mediation listener and the own ad's recorder both append to one
 * CopyOnWriteArrayList, so waitFor can read it while callbacks add to it. Player screens are found
 * from the started intent and driven to their end by TestScreens, after which rewards are checked
 * on the server. tearDown releases the singleton and clears its listener so its state does not
 * carry into the next test.
 */
package com.ad.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.rentavo.follower.real.TestScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.bralavo.adapters.admob.video.BralaVoAdMobRewardedVideoAdapter;
import com.bralavo.api.AdError;
import com.bralavo.video.ui.VideoADActivity;
import com.bralavo.video.ui.VideoADDialogActivity;
import com.google.android.gms.ads.MobileAds;
import com.rentavo.follower.real.TestScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adserver.AdServer;
import ads.request.SdkContext;
import app.rewardvideo.RewardResult;
import app.rewardvideo.RewardVideoAd;
import app.rewardvideo.RewardVideoListener;
import util.NetworkUtil;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private AdServer server;
    private Activity activity;
    /**
     * The mediation listener adds the ad's name and video type, so checks match strings such as a
     * load event followed by name and type.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * The reward placement key, used as the AdConfig placement in the mediation tests.
     */
    private final String place = VideoAdKey.getIndexReward();

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app, "app", "key");
        SdkContext.adServer = server.url();
        // Every media source reports a 10000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.Companion.getInstance().setListener(new VideoAd.Listener() {
            @Override
            public void onLoaded(VideoAd ad) {
                events.add("loaded " + ad.getName() + " " + ad.getVideoType());
            }

            @Override
            public void onLoadFailed(VideoAd ad, String message) {
                events.add("failed " + ad.getName());
            }

            @Override
            public void onOpened(VideoAd ad) {
                events.add("opened");
            }

            @Override
            public void onClosed(VideoAd ad) {
                events.add("closed");
            }

            @Override
            public void onRewarded(VideoAd ad) {
                events.add("rewarded " + ad.getName());
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // AdConfig is a singleton, so its loaded ads and listener are released here, otherwise
        // they would reach the next test.
        AdConfig.Companion.getInstance().release();
        AdConfig.Companion.getInstance().setListener(null);
        server.close();
    }

    /** Plays the video the player screen was started for, in steps of the player's clock, to its end. */
    private <T extends Activity> T playStartedVideo(Class<T> screen) throws InterruptedException {
        // The player screen is the next activity started on the application, checked by class name
        // before it plays.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return TestScreens.playVideo(screen, intent);
    }

    /** Records the own SDK ad's events. */
    private final RewardVideoListener recorder = new RewardVideoListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onVideoStart() { events.add("start"); }
        public void onVideoEnd() { events.add("end"); }
        public void onVideoPause() { }
        public void onVideoResume() { }
        public void onAdClicked() { }
        public void onRewardVerified(boolean verified) { events.add("verified " + verified); }
        public void onAdClosed(RewardResult result) { events.add("closed"); }
        public void onAdError(AdError error) { events.add("error " + error.getMessage()); }
    };

    @Test
    public void ownVideoLoadsPlaysAndIsRewardedByTheServer() throws Exception {
        // video_1 is the server placement; the user id set before load lets the server record the
        // reward as user-1/105.
        RewardVideoAd ad = new RewardVideoAd(activity, "video_1");
        ad.setUserId("user-1");
        ad.setListener(recorder);
        ad.loadAd();
        waitFor(() -> events.contains("loaded"));
        assertTrue(ad.isReady());
        ad.show();
        playStartedVideo(VideoADActivity.class);
        // Both the end of playback and the verified result are awaited together, since either may
        // come first.
        waitFor(() -> events.contains("end") && events.contains("verified true"));
        // Right after loaded, start must be the next event.
        assertEquals("start", events.get(1));
        assertTrue(server.rewarded.contains("user-1/105"));
        assertTrue(server.tracked.contains("/track/impression?c=105"));
    }

    @Test
    public void dialogStyleVideoPlaysInTheDialogAndIsRewarded() throws Exception {
        RewardVideoAd ad = new RewardVideoAd(activity, "video_1");
        ad.setUserId("user-3");
        // setDialog makes show start the dialog player screen, as the screen class check in
        // playStartedVideo confirms.
        ad.getRewardConfig().setDialog(true);
        ad.setListener(recorder);
        ad.loadAd();
        waitFor(() -> events.contains("loaded"));
        ad.show();
        VideoADDialogActivity dialog = playStartedVideo(VideoADDialogActivity.class);
        waitFor(() -> events.contains("end") && events.contains("verified true"));
        assertTrue(server.rewarded.contains("user-3/105"));
        // the end card's close button closes the dialog and reports the result
        View close = dialog.findViewById(NetworkUtil.getResourceId(dialog, "bralavo_video_icon_close", "id"));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing must both report the result to the listener and finish the dialog.
        waitFor(() -> events.contains("closed") && dialog.isFinishing());
    }

    @Test
    public void rotatingTheDialogReleasesTheOldPlayer() throws Exception {
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Records each MediaPlayer shadow in creation order, so index 0 is the player made before
        // rotation.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        RewardVideoAd ad = new RewardVideoAd(activity, "video_1");
        ad.getRewardConfig().setDialog(true);
        ad.setListener(recorder);
        ad.loadAd();
        waitFor(() -> events.contains("loaded"));
        ad.show();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built by hand instead of through playStartedVideo, so the test holds the controller
        // needed for configurationChange.
        ActivityController<VideoADDialogActivity> dialog = Robolectric.buildActivity(VideoADDialogActivity.class, intent).setup();
        waitFor(() -> events.contains("start"));
        Configuration landscape = new Configuration(dialog.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change recreates the screen; the first player must then be fully
        // released, in END state.
        dialog.configurationChange(landscape);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void admobMediationRunsTheBralaVoAdapterAndPassesItsRewardOn() throws Exception {
        AdConfig config = AdConfig.Companion.getInstance();
        // Only the mediation network type is enabled for this placement, so the request can fill
        // only through it.
        config.initVideoAd(activity, place, true, 30000, new int[]{VideoAd.Companion.getAdmobType()});
        // The mediation unit id is tied to the SDK's rewarded adapter by the custom event below,
        // and the placement is mapped to the server's video_1.
        AdConfig.Companion.getMediationUnitIds().put(place, "admob-mediated");
        AdConfig.Companion.getBralaVoPlacementIds().put(place, "video_1");
        MobileAds.setCustomEvent("admob-mediated", BralaVoAdMobRewardedVideoAdapter.class.getName(), "");
        VideoParam.setUID("user-2");
        config.prepare(activity);
        config.requestAd(new int[]{VideoAd.Companion.getType()});
        waitFor(() -> events.contains("loaded admob bralavo"));
        // play must report true, starting the adapter's full-screen player checked on the next
        // line.
        assertTrue(config.play());
        playStartedVideo(VideoADActivity.class);
        waitFor(() -> events.contains("rewarded admob"));
        // The reward is passed on only after the ad opened.
        assertTrue(events.indexOf("opened") < events.indexOf("rewarded admob"));
    }

    @Test
    public void admobMediationFillsThroughTheAdColonyAdapterItsUnitNames() throws Exception {
        AdConfig config = AdConfig.Companion.getInstance();
        config.initVideoAd(activity, place, true, 30000, new int[]{VideoAd.Companion.getAdmobType()});
        AdConfig.Companion.getMediationUnitIds().put(place, "admob-colony");
        // The custom event's last argument is the parameter string handed to this adapter.
        MobileAds.setCustomEvent("admob-colony", com.jirbo.adcolony.AdColonyAdapter.class.getName(), "coins:5");
        config.prepare(activity);
        config.requestAd(new int[]{VideoAd.Companion.getType()});
        waitFor(() -> events.contains("loaded admob adcolony"));
        assertTrue(config.play());
        // play alone is enough here: the reward must be the second-to-last event, with one more
        // after it.
        assertEquals("rewarded admob", events.get(events.size() - 2));
    }

    @Test
    public void noFillFallsThroughToTheNextNetwork() throws Exception {
        AdConfig config = AdConfig.Companion.getInstance();
        // Three networks in order; only the third is given a unit id below, so the load has to
        // fall through to it.
        config.initVideoAd(activity, place, false, 30000,
                new int[]{VideoAd.Companion.getAdmobType(), VideoAd.Companion.getApplovinType(), VideoAd.Companion.getFacebookType()});
        AdConfig.Companion.getFacebookUnitIds().put(place, "fb-unit");
        // Adds fb-unit to the static INVENTORY list for this test, which clears it at the end
        // since it outlives the test.
        com.facebook.ads.RewardedVideoAd.INVENTORY.add("fb-unit");
        config.prepare(activity);
        config.requestAd(new int[]{VideoAd.Companion.getType()});
        // The trailing space shows this ad reports an empty video type.
        waitFor(() -> events.contains("loaded facebook "));
        assertTrue(config.play());
        assertEquals("rewarded facebook", events.get(events.size() - 2));
        com.facebook.ads.RewardedVideoAd.INVENTORY.clear();
    }
}
