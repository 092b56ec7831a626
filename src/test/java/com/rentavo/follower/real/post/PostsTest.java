/*
 * Robolectric tests that start a local Instagram server and backend server, point the app's
 * network URLs at them and log in a fresh device, then open PostActivity for a chosen post source
 * and username. The tests check paging, choosing a post, the video tab, accounts that yield no
 * posts, and how a chosen post reaches MainActivity's likes screen. open() sets the static
 * BasePostData.source and the CashData user before each activity starts, and tearDown resets the
 * connection and the account, because this state outlives a single test.
 */
package com.rentavo.follower.real.post;

import com.rentavo.follower.real.TestScreens;

import static com.rentavo.follower.real.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.lib.LibApp;
import com.rentavo.follower.real.MainActivity;
import com.rentavo.follower.real.main.likes.LikesFragment;
import com.rentavo.follower.real.CashData;
import com.rentavo.follower.real.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import account.AccountManager;
import app.common.LayoutUtils;
import app.common.PrefKeys;
import app.data.tofo.BasePostData;
import app.rewards.model.S2C_reg_login_Data;
import model.MediaInfo;
import model.SearchUserInfo;
import network.InsNet;
import stubs.backend.BackendServer;
import stubs.instagram.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class PostsTest {
    private final InstagramServer instagram = new InstagramServer();
    private final BackendServer backend = new BackendServer();

    @Before
    public void setUp() throws Exception {
        String url = instagram.start(0);
        // Instagram and tofo requests both go to the one local Instagram server.
        InsNet.insBaseUrl = url;
        InsNet.tofoBaseUrl = url;
        // The backend's config receives the same URL under instagram_url before the backend is
        // started on the next line.
        backend.config.addProperty("instagram_url", url);
        LibApp.setServerUrl(backend.start(0));
        // The nanoTime suffix gives each test its own device id, so tests do not share one.
        TestScreens.logIn(backend, "device-" + System.nanoTime());
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        instagram.stop();
        // The test waits until LibApp reports it is disconnected, so the next test's login does
        // not meet this test's live connection.
        waitFor(() -> !LibApp.INSTANCE.isConnected());
        // Empty login data replaces the logged-in account in the AccountManager singleton.
        AccountManager.INSTANCE.onLogin(new S2C_reg_login_Data());
    }

    @Test
    public void backendLoadsBothPagesThenShowsTheEnd() {
        // A total of 15 means the backend's second page adds 3 posts to the first 12.
        pages(BasePostData.NAME_PHP_WS, 15);
    }

    @Test
    public void profilePageLoadsTheFirstPageAndAnEmptyNextOne() {
        // A total of 12 means the second page adds nothing, but loading still ends with the
        // load_end footer.
        pages(BasePostData.insName, 12);
    }

    @Test
    public void tofoLoadsTheFirstPageAndAnEmptyNextOne() {
        pages(BasePostData.Companion.getTofoName(), 12);
    }

    @Test
    public void aTapMakesThePostTheAccountsCurrentOne() {
        PostActivity activity = open(BasePostData.NAME_PHP_WS, "sunny_travels", null);
        assertEquals(activity.getString(R.string.post_title), activity.getSupportActionBar().getTitle().toString());
        waitFor(() -> activity.getMediaList(PostFragment.Companion.getPOST_ALL()).size() == 12);
        // Child 1 is the second post, which the assertions below identify as Bsun02.
        list(activity).getChildAt(1).performClick();
        MediaInfo chosen = CashData.getCurSelectUserInfo().getMediaInfo();
        assertEquals("Bsun02", chosen.getShortcode());
        assertEquals(Long.valueOf(54), chosen.getLikesCount());
        // The chosen post is also stored on the first user in CashData.getMyUsers().
        assertEquals("Bsun02", CashData.getMyUsers().get(0).getMediaInfo().getShortcode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chooseVideoOpensTheVideosTabWithOnlyVideos() {
        // The request code extra opens the screen in choose-video mode.
        Intent intent = new Intent().putExtra(PostActivity.Companion.getArgRequestCode(), PostActivity.Companion.getRequestCodeChooseVideo());
        PostActivity activity = open(BasePostData.insName, "sunny_travels", intent);
        waitFor(() -> activity.getMediaList(PostFragment.Companion.getPOST_ALL()).size() == 12);
        assertEquals(PostFragment.Companion.getPOST_VIDEOS(), ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView list = list(activity);
        // Five items are the videos plus the last row, which footer() reads as the load-more row,
        // so the loop checks only the first four.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.videoSignIv).getVisibility());
        }
    }

    @Test
    public void privateOrUnknownAccountEndsLoadingWithNoPosts() {
        // Both sources are tried with both usernames, four runs in all.
        for (String source : new String[]{BasePostData.NAME_PHP_WS, BasePostData.insName}) {
            for (String user : new String[]{"moon_private", "nobody_here"}) {
                PostActivity activity = open(source, user, null);
                SwipeRefreshLayout swipe = activity.findViewById(R.id.mediaSwipeRl);
                // The test waits for the refresh to stop, because a count of posts would never
                // change here.
                waitFor(() -> !swipe.isRefreshing());
                assertFalse(activity.isLoading());
                assertEquals(0, list(activity).getAdapter().getItemCount());
                // Each run finishes its activity before the next open() replaces the shared source
                // and user.
                activity.finish();
            }
        }
    }

    @Test
    public void aChosenPostShowsInTheLikesAndViewsSectionsAndRefreshesFromItsDetail() {
        // The flag is set to false before MainActivity is built.
        LayoutUtils.setBoolean(RuntimeEnvironment.getApplication(), PrefKeys.firstOpenIndexKey, false);
        BasePostData.source = BasePostData.insName;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.getLikesTv).performClick();
        LikesFragment likes = (LikesFragment) home.get().getSupportFragmentManager().getFragments().get(MainActivity.Companion.getPOS_GET_LIKES());
        TextView amount = likes.getView().findViewById(R.id.amountTv);
        PostActivity posts = open(BasePostData.insName, "sunny_travels", null);
        // The home screen is paused and stopped while a post is chosen, then restarted, so its
        // likes fragment resumes after the choice.
        home.pause().stop();
        waitFor(() -> posts.getMediaList(PostFragment.Companion.getPOST_ALL()).size() == 12);
        list(posts).getChildAt(2).performClick(); // Bsun03: a video, 61 likes, 253 views
        home.restart().resume();
        waitFor(() -> amount.getText().toString().equals("61"));
        ((TabLayout) likes.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> amount.getText().toString().equals("253"));

        // pulling to refresh reads the post's detail JSON
        CashData.getCurSelectUserInfo().getMediaInfo().setVideo_view_count(1L);
        // The view count was set to 1 above, so getting back 253 proves that the refresh reread
        // the post's detail.
        likes.refreshNetPost();
        waitFor(() -> CashData.getCurSelectUserInfo().getMediaInfo().getVideo_view_count() == 253L);
    }

    /**
     * The first page must hold 12 posts before loadMore(). Afterwards the list must hold `total`,
     * must still start with Bsun01 (new posts go after the old ones) and must show the end footer.
     */
    private void pages(String source, int total) {
        PostActivity activity = open(source, "sunny_travels", null);
        waitFor(() -> activity.getMediaList(PostFragment.Companion.getPOST_ALL()).size() == 12);
        assertEquals(activity.getString(R.string.pull_to_load_more), footer(activity));
        activity.loadMore();
        waitFor(() -> !activity.isLoading());
        assertEquals(total, activity.getMediaList(PostFragment.Companion.getPOST_ALL()).size());
        assertEquals("Bsun01", activity.getMediaList(PostFragment.Companion.getPOST_ALL()).get(0).getShortcode());
        assertEquals(activity.getString(R.string.load_end), footer(activity));
    }

    private static PostActivity open(String source, String username, Intent intent) {
        BasePostData.source = source;
        SearchUserInfo user = new SearchUserInfo();
        // The username serves as both pk and username.
        user.setPk(username);
        user.setUsername(username);
        // Passing true makes this the current user. Clearing the cached media keeps posts from an
        // earlier open() out of the size checks.
        CashData.addUser(user, true);
        CashData.clearAllMediaNode();
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    /** The shown page's grid, laid out tall enough for every row. */
    private static RecyclerView list(PostActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView rv = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView child = pager.getChildAt(i).findViewById(R.id.mediaRv);
            // The last pager child whose adapter has items wins, and the first child is the
            // fallback. For pages holding 0 and 12 items, the second page is chosen.
            if (child.getAdapter().getItemCount() > 0 || rv == null) {
                rv = child;
            }
        }
        // An exact 480 by 20000 measure makes the RecyclerView create a child view for every row,
        // so getChildAt can reach rows past the first screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv;
    }

    private static String footer(PostActivity activity) {
        RecyclerView rv = list(activity);
        // The last laid-out child is the footer row that holds loadMoreTv.
        return ((TextView) rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.loadMoreTv)).getText().toString();
    }

}
