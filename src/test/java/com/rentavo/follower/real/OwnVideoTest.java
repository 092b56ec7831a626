/*
 * Uses StartApp's servers to play the own SDK's rewarded video twice from the watch screen, then
 * checks the backend credit and the ad server's request log. setUp also makes every media source a
 * 10 000 ms video and clears the first-open preference. tearDown releases the ad config, stops the
 * servers and waits until LibApp has disconnected.
 */
package com.rentavo.follower.real;

import static com.rentavo.follower.real.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ad.video.AdConfig;
import com.ad.video.VideoAdKey;
import com.bralavo.video.ui.VideoADActivity;
import com.lib.LibApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.common.LayoutUtils;
import app.common.PrefKeys;
import stubs.backend.BackendServer;

/** "Watch a video" as the README's start sets the app up: AdMob mediates the rewarded unit to the own SDK. */
@RunWith(RobolectricTestRunner.class)
public class OwnVideoTest {
    private final StartApp start = new StartApp();

    @Before
    public void setUp() throws Exception {
        start.serve();
        // Every source reports 10 000 ms, which TestScreens.playVideo covers with 60 steps of 250
        // ms, 15 s in all.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        LayoutUtils.setBoolean(RuntimeEnvironment.getApplication(), PrefKeys.firstOpenIndexKey, false);
    }

    @After
    public void tearDown() throws Exception {
        AdConfig.Companion.getInstance().release();
        start.stop();
        // Waiting for the disconnect means the next test starts without a live socket.
        waitFor(() -> !LibApp.INSTANCE.isConnected());
    }

    @Test
    public void watchingPlaysTheOwnVideoAndEachWatchAsksTheAdServerAndIsCredited() throws Exception {
        BackendServer.User user = TestScreens.logIn(start.backend, "own-video");
        Robolectric.buildActivity(MainActivity.class).setup();
        watch();
        // Each watch adds 5 credits, so the total goes from 100 to 105, then to 110.
        waitFor(() -> user.credit == 105);
        watch();
        waitFor(() -> user.credit == 110);
        String placement = (String) VideoAdKey.getBralaVoPlacementIds().get(VideoAdKey.getIndexReward());
        // Only requests for the rewarded placement are counted. Two watches must give exactly two.
        assertEquals(2, start.ads.adRequests.stream().filter(r -> placement.equals(r.get("placement_id"))).count());
    }

    /** Opens the watch screen and plays the own SDK's video it starts to its end. */
    private static void watch() throws InterruptedException {
        Robolectric.buildActivity(VideoAdActivity.class).setup();
        Intent[] player = new Intent[1];
        // Other started activities are skipped until VideoADActivity appears. The one-element
        // array lets the lambda keep that intent.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(VideoADActivity.class.getName())) player[0] = next;
            return player[0] != null;
        });
        TestScreens.playVideo(VideoADActivity.class, player[0]);
    }
}
