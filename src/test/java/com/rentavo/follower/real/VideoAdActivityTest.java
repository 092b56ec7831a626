/*
 * Logs device "video-device" in, then makes Facebook the only source of rewarded video, with unit
 * "fb-reward" held in RewardedVideoAd.INVENTORY. The watch screen then always has an ad, and the
 * backend credits 5 per reward. tearDown releases the config, empties the inventory, shuts the
 * server down and waits for the disconnect.
 */
package com.rentavo.follower.real;

import static org.junit.Assert.assertEquals;
import static com.rentavo.follower.real.TestScreens.waitFor;

import com.ad.video.AdConfig;
import com.ad.video.VideoAd;
import com.ad.video.VideoAdKey;
import com.facebook.ads.RewardedVideoAd;
import com.lib.LibApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.AccountManager;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoAdActivityTest {
    private BackendServer backend;
    private BackendServer.User user;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        LibApp.setServerUrl(backend.start(0));
        user = TestScreens.logIn(backend, "video-device");
        // the waterfall: Facebook only, which has an ad for the rewarded placement
        AdConfig.Companion.getInstance().release();
        AdConfig.Companion.getInstance().initVideoAd(null, VideoAdKey.getIndexReward(), false, 5000, new int[]{VideoAd.Companion.getFacebookType()});
        // The unit id has to match the inventory entry below for the ad to load.
        AdConfig.Companion.getFacebookUnitIds().put(VideoAdKey.getIndexReward(), "fb-reward");
        RewardedVideoAd.INVENTORY.add("fb-reward");
    }

    @After
    public void tearDown() throws Exception {
        AdConfig.Companion.getInstance().release();
        RewardedVideoAd.INVENTORY.clear();
        backend.shutdown();
        waitFor(() -> !LibApp.INSTANCE.isConnected());
    }

    @Test
    public void watchingCreditsTheVideoReward() throws Exception {
        VideoAdActivity activity = Robolectric.buildActivity(VideoAdActivity.class).setup().get();
        // 100 at login plus the 5-credit reward gives 105 on the backend. The screen's reward text
        // follows, and then the app's own copy of the credit.
        waitFor(() -> user.credit == 105);
        waitFor(() -> TestScreens.visibleTexts(activity).contains(activity.getString(R.string.video_ad_rewarded, 5)));
        waitFor(() -> AccountManager.INSTANCE.getUserInfo().getCredit() == 105);
    }

    @Test
    public void rewardLimitRefusesOnceReached() throws Exception {
        // With a daily limit of 1, the first watch is rewarded. The second screen must show
        // video_ad_limit, and the credit stays at 105.
        backend.config.addProperty("reward_daily_limit", 1);
        VideoAdActivity first = Robolectric.buildActivity(VideoAdActivity.class).setup().get();
        waitFor(() -> TestScreens.visibleTexts(first).contains(first.getString(R.string.video_ad_rewarded, 5)));
        VideoAdActivity second = Robolectric.buildActivity(VideoAdActivity.class).setup().get();
        waitFor(() -> TestScreens.visibleTexts(second).contains(second.getString(R.string.video_ad_limit)));
        assertEquals(105, user.credit);
    }
}
