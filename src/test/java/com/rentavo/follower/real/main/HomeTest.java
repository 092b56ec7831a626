/*
 * Exercises MainActivity under Robolectric: the drawer, account switching and logout, and the
 * section behind each drawer link. It also covers coin and Play orders from the followers list,
 * the store tabs, VIP, hot tags, the banner and the first-open prompt. setUp gives each test a
 * fresh BackendServer, an installed com.instagram.android package, a ready SIM, the first-open
 * flag off, and two cached accounts. Alice is added before bob, so index 0 of
 * CashData.getMyUsers() is alice. home() logs a device in and keeps its backend record in user for
 * later asserts. List rows are found by binding each adapter position into a new ViewHolder and
 * searching its texts, so no layout pass is needed.
 */
package com.rentavo.follower.real.main;

import static com.rentavo.follower.real.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad.video.VideoAdKey;
import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.lib.LibApp;
import com.rentavo.follower.real.CashData;
import com.rentavo.follower.real.InvitCodeActivity;
import com.rentavo.follower.real.InvitFriendsActivity;
import com.rentavo.follower.real.VideoAdActivity;
import com.rentavo.follower.real.MainActivity;
import com.rentavo.follower.real.R;
import com.rentavo.follower.real.TestScreens;
import com.rentavo.follower.real.flage.FlagFragment;
import com.rentavo.follower.real.main.coins.CoinsFragment;
import com.rentavo.follower.real.main.coins.VipActivity;
import com.rentavo.follower.real.main.earncoins.ClickFragment;
import com.rentavo.follower.real.main.followers.FollowersProductsFragment;
import com.rentavo.follower.real.main.likes.LikesFragment;
import com.rentavo.follower.real.order.OrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.AccountInfo;
import app.common.LayoutUtils;
import app.common.PrefKeys;
import model.MediaInfo;
import model.SearchUserInfo;
import network.InsNet;
import stubs.backend.BackendServer;
import stubs.instagram.InstagramServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer backend;
    /**
     * Backend record of the device most recently logged in by home(); each call replaces it.
     */
    private BackendServer.User user;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        LibApp.setServerUrl(backend.start(0));
        // Registers a package named com.instagram.android; the gate test removes it again to see
        // the drawer lock down.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(app.getPackageManager()).installPackage(instagram);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        // The first-open flag is cleared so the invite prompt stays away, except in the test that
        // sets it back to true.
        LayoutUtils.setBoolean(app, PrefKeys.firstOpenIndexKey, false);
        // The cache is emptied first so accounts from an earlier test cannot linger; alice (pk 1)
        // is added before bob (pk 2).
        CashData.clearCashData();
        CashData.addUser(account("1", "alice"), true);
        CashData.addUser(account("2", "bob"), true);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared again so cached accounts do not carry into other test classes.
        CashData.clearCashData();
        backend.shutdown();
        waitFor(() -> !LibApp.INSTANCE.isConnected());
    }

    @Test
    public void drawerSwitchesAccountsAndLogsOut() {
        MainActivity home = home("drawer");
        RecyclerView accounts = home.findViewById(R.id.myUserRv);
        // Both cached accounts appear as drawer rows.
        assertEquals(2, accounts.getAdapter().getItemCount());
        // The likes section is opened first, so the switch below has to refresh a section that is
        // already on screen.
        home.findViewById(R.id.getLikesTv).performClick();
        // Gives alice's cached account a chosen post with 7 likes, which the likes section should
        // show after the switch.
        MediaInfo post = new MediaInfo();
        post.setLikesCount(7L);
        CashData.getMyUsers().get(0).setMediaInfo(post);
        // row binds a holder of its own, and clicking its itemView runs the click handler the
        // adapter set during binding.
        row(accounts, "alice").performClick();
        assertEquals("alice", CashData.getCurSelectUserInfo().getUsername());
        // Drawer header updates only show once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice", drawerName(home));
        // the shown section follows the switch: alice's chosen post
        assertEquals("7", ((TextView) section(home, LikesFragment.class).getView().findViewById(R.id.amountTv)).getText().toString());

        // Logging out removes the current account, alice, and selects the one left, bob.
        home.findViewById(R.id.logOutTv).performClick();
        assertEquals(1, CashData.getMyUsers().size());
        assertEquals("bob", CashData.getCurSelectUserInfo().getUsername());
        // The second logout empties the cache, and the header name becomes the empty string.
        home.findViewById(R.id.logOutTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CashData.getMyUsers().isEmpty());
        assertEquals("", drawerName(home));
    }

    @Test
    public void withoutInstagramOnlyHotTagsSearchAndLogOutCanBeReached() {
        // Removed before home() builds the screen, so the drawer is set up without the app
        // present.
        shadowOf(app.getPackageManager()).removePackage("com.instagram.android");
        View header = ((NavigationView) home("gate").findViewById(R.id.navView)).getHeaderView(0);
        // The first three ids must be reachable and the other seven not; the i < 3 check below
        // depends on this order.
        int[] rows = {R.id.hotTagsTv, R.id.searchAccountTv, R.id.logOutTv, R.id.arrowIv, R.id.userNameTv,
                R.id.getFollowersTv, R.id.getLikesTv, R.id.earnCoinsTv, R.id.storeTv, R.id.orderTv};
        for (int i = 0; i < rows.length; i++) {
            boolean reachable = true;
            // A row counts as reachable only when it and every ancestor up to the header are
            // VISIBLE, so a visible row inside a GONE group fails.
            for (View v = header.findViewById(rows[i]); v != header; v = (View) v.getParent()) {
                reachable &= v.getVisibility() == View.VISIBLE;
            }
            assertEquals(i < 3, reachable);
        }
    }

    @Test
    public void bannerUnitShowsAtTheBottom() {
        android.view.ViewGroup content = home("banner").findViewById(android.R.id.content);
        // The banner is expected to be the last child of the content frame.
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(VideoAdKey.bannerUnitId, banner.getAdUnitId());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void eachSectionOpens() {
        MainActivity home = home("sections");
        // links, sections and titles are parallel arrays: entry i of each belongs to the same
        // drawer link, so reordering one means reordering all three.
        int[] links = {R.id.getFollowersTv, R.id.getLikesTv, R.id.earnCoinsTv, R.id.storeTv, R.id.hotTagsTv};
        List<Class<? extends Fragment>> sections = java.util.Arrays.asList(FollowersProductsFragment.class, LikesFragment.class, ClickFragment.class,
                CoinsFragment.class, FlagFragment.class);
        int[] titles = {R.string.get_followers, R.string.get_likes, R.string.earn_coins, R.string.store, R.string.hot_tags};
        for (int i = 0; i < links.length; i++) {
            home.findViewById(links[i]).performClick();
            // After the click and a looper idle, the matching section fragment must be shown and
            // the title must name it.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(section(home, sections.get(i)).isHidden());
            assertEquals(home.getString(titles[i]), ((TextView) home.findViewById(R.id.titleTv)).getText().toString());
        }
        // Back on followers, the product list fills only once the backend reply arrives, so the
        // test waits for more than 3 rows.
        home.findViewById(R.id.getFollowersTv).performClick();
        RecyclerView products = section(home, FollowersProductsFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor(() -> products.getAdapter().getItemCount() > 3);
    }

    @Test
    public void coinsOrderLowersTheBalanceAndOpensTheOrders() {
        MainActivity home = followers("coins-order");
        // The +10 row costs 50 coins: 100 - 50 leaves 50 on the server and in coinsTv, and the
        // order list opens.
        row(products(home), "+10").performClick();
        // nextScreen only peeks, so polling it leaves the started Intent in place.
        waitFor(() -> nextScreen(home, OrderListActivity.class));
        assertEquals(50, user.credit);
        assertEquals("50", ((TextView) home.findViewById(R.id.coinsTv)).getText().toString());
    }

    @Test
    public void coinsOrderWithoutEnoughCoinsShowsTheDialog() {
        MainActivity home = followers("poor");
        // At 100 coins the +50 row is out of reach: the shortfall dialog opens and no order
        // reaches the backend.
        row(products(home), "+50").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.not_enough_coins), ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        assertTrue(user.orders.isEmpty());
        // its free-coins button opens the store on the free-coins tab (CoinsSelectEvent)
        dialog.findViewById(R.id.negativeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(section(home, CoinsFragment.class).isHidden());
        assertEquals(2, ((TabLayout) section(home, CoinsFragment.class).getView().findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    @Test
    public void storeViewRecreatedKeepsItsTabsAndPages() {
        MainActivity home = home("store-view");
        home.findViewById(R.id.storeTv).performClick();
        CoinsFragment store = section(home, CoinsFragment.class);
        ((TabLayout) store.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Detaching and then attaching destroys and recreates the store's view while keeping the
        // fragment, and commitNow applies each step at once.
        home.getSupportFragmentManager().beginTransaction().detach(store).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(store).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab strip is looked up again because the old view was discarded.
        TabLayout tabs = store.getView().findViewById(R.id.tabLayout);
        // The recreated view still has 3 tabs with tab 2 selected, and the child manager still
        // holds 3 pages.
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, tabs.getSelectedTabPosition());
        List<Fragment> pages = store.getChildFragmentManager().getFragments();
        assertEquals(3, pages.size());
        // Selecting tab 0 shows page 0 and hides page 2, so page switching still works on the
        // recreated view.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pages.get(0).isHidden());
        assertTrue(pages.get(2).isHidden());
    }

    @Test
    public void playOrderIsReportedOnlyWhenPaid() throws Exception {
        MainActivity home = followers("play");
        // With no purchase queued, the +100 row goes no further than billing: no order on the
        // server and no screen started, even after settling.
        row(products(home), "+100").performClick();
        settle();
        assertTrue(user.orders.isEmpty());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Arms billing with followers_100, so the second click is paid.
        InAppBillingService.setNextPurchase("followers_100");
        row(products(home), "+100").performClick();
        waitFor(() -> nextScreen(home, OrderListActivity.class));
        // The reported order carries pay type google and the account that followers() made
        // current, alice.
        assertEquals("google", user.orders.get(0).get("pay_type").getAsString());
        assertEquals("alice", user.orders.get(0).get("username").getAsString());
    }

    @Test
    public void endedPromotionLeavesTheList() {
        // Every product with an ends_in field is set to end at 0 before login, so the backend
        // serves it that way.
        for (com.google.gson.JsonElement p : backend.config.getAsJsonArray("products")) {
            if (p.getAsJsonObject().has("ends_in")) p.getAsJsonObject().addProperty("ends_in", 0);
        }
        MainActivity home = followers("promotion");
        // row throws if +100 is missing, so this checks that the promotion is listed at first.
        row(products(home), "+100");
        // One second of looper time lets delayed main-thread work run before the list is checked
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // products(home) is looked up on each pass so the current adapter is the one read.
        for (int i = 0; i < products(home).getAdapter().getItemCount(); i++) {
            assertFalse(texts(bound(products(home), i).itemView).contains("+100"));
        }
    }

    @Test
    public void freeCoinsRowsOpenTheirScreens() {
        // Marks the reward rate as not done, so the rate row shows its prompt first.
        LayoutUtils.setBoolean(app, PrefKeys.rewardRateDoneKey, false);
        MainActivity home = home("free-coins");
        home.findViewById(R.id.earnCoinsTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = section(home, ClickFragment.class).getView().findViewById(R.id.recyclerView);
        row(rows, home.getString(R.string.watch_video)).performClick();
        // Each started screen is popped after the peek, so the next check sees only the next
        // Intent.
        assertTrue(nextScreen(home, VideoAdActivity.class));
        shadowOf(home).getNextStartedActivity();
        row(rows, home.getString(R.string.invite_friends)).performClick();
        assertTrue(nextScreen(home, InvitFriendsActivity.class));
        shadowOf(home).getNextStartedActivity();
        // rate us: the reward-rate prompt once, then the store page
        row(rows, home.getString(R.string.rate_us_five_stars)).performClick();
        // The first rate tap brings up the prompt with a Later button; the second opens the app's
        // own store page, whose URL ends with id= and the package name.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.laterTv) != null);
        row(rows, home.getString(R.string.rate_us_five_stars)).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void viewsTabAppearsOnlyWhenSwitchedOn() {
        // With the default config the likes section has 2 tabs.
        assertEquals(2, likesTabs(home("views-on")).getTabCount());
        JsonArray noViews = new JsonArray();
        noViews.add("likes");
        // A product_switch that lists only likes is set before the second home() logs in.
        backend.config.getAsJsonObject("reward_config").add("product_switch", noViews);
        TabLayout tabs = likesTabs(home("views-off"));
        // No tabs at all, and the tab strip is GONE.
        assertEquals(0, tabs.getTabCount());
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void likesRefreshStopsItsSpinnerWhenNothingComesBack() throws Exception {
        // The current InsNet base URL is saved and then pointed at a local InstagramServer; the
        // finally block restores it even when an assertion fails.
        String given = InsNet.insBaseUrl;
        InstagramServer instagram = new InstagramServer();
        InsNet.insBaseUrl = instagram.start(0);
        try {
            MainActivity home = home("refresh");
            // The first cached account is renamed sunny, given a post and made current, so the
            // refreshes below look up sunny.
            AccountInfo sunny = CashData.getMyUsers().get(0);
            sunny.setUsername("sunny");
            MediaInfo post = new MediaInfo();
            post.setShortcode("Bsun01");
            post.setLikesCount(7L);
            sunny.setMediaInfo(post);
            CashData.setCurUser(sunny);
            home.findViewById(R.id.getLikesTv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LikesFragment likes = section(home, LikesFragment.class);
            SwipeRefreshLayout spinner = likes.getView().findViewById(R.id.refreshLayout);
            // the search finds sunny_travels and sunny_kitchen, none of them this account
            spinner.setRefreshing(true);
            likes.refreshNetUser();
            waitFor(() -> !spinner.isRefreshing());
            // Instagram cannot be reached
            instagram.stop();
            spinner.setRefreshing(true);
            likes.refreshNetPost();
            waitFor(() -> !spinner.isRefreshing());
        } finally {
            InsNet.insBaseUrl = given;
            // Stopping here too means a failing test does not leave the server running.
            instagram.stop();
        }
    }

    @Test
    public void hotTagIsCopiedAndMoreTagsOpensTheStorePage() {
        MainActivity home = home("tags");
        FlagFragment tags = section(home, FlagFragment.class);
        RecyclerView list = tags.getView().findViewById(R.id.recyclerView);
        // Row 3 is bound on its own, and clicking its copy icon puts that tag on the clipboard.
        RecyclerView.ViewHolder row = bound(list, 3);
        row.itemView.findViewById(R.id.copyIv).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the fragment's list entry at the same index.
        assertEquals(tags.getList().get(3), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tags.getView().findViewById(R.id.moreTagLinear).performClick();
        // More tags opens the store page of com.instagram.android.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("id=com.instagram.android"));
    }

    @Test
    public void vipShowsTheLevelTheBackendHolds() {
        MainActivity home = home("vip");
        // The level and days are set on the backend record after home() logged in, so the values
        // shown later must come from a later server read.
        user.vipLevel = "svip";
        user.vipDays = 42;
        home.findViewById(R.id.storeTv).performClick();
        CoinsFragment store = section(home, CoinsFragment.class);
        ((TabLayout) store.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        store.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.openVipTv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured Intent so it gets the same extras.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, next).setup().get();
        // Shows 42 days remaining and the S-VIP label.
        waitFor(() -> TestScreens.visibleTexts(vip).contains("42 " + vip.getString(R.string.days_remaining)));
        assertTrue(TestScreens.visibleTexts(vip).contains(vip.getString(R.string.s_vip)));
        RecyclerView plans = vip.findViewById(R.id.recyclerView);
        waitFor(() -> plans.getAdapter().getItemCount() == 3);

        // subscribing: a paid one-month VIP plan replaces the level
        InAppBillingService.setNextPurchase("vip_1");
        // Buying plan 0 with vip_1 armed must turn 42 days of svip into 30 days of vip.
        bound(plans, 0).itemView.performClick();
        waitFor(() -> TestScreens.visibleTexts(vip).contains("30 " + vip.getString(R.string.days_remaining)));
        assertEquals("vip", user.vipLevel);
        assertTrue(TestScreens.visibleTexts(vip).contains(vip.getString(R.string.vip)));
    }

    @Test
    public void firstOpenPromptsTheInviteOnceAndSyncsThePushToken() {
        // Flag on, so this open counts as the first.
        LayoutUtils.setBoolean(app, PrefKeys.firstOpenIndexKey, true);
        MainActivity home = home("first-open");
        // Advances 1000 ms of looper time so that any delayed start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(InvitCodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening clears the flag, which is what keeps the second open quiet.
        assertFalse(LayoutUtils.getBoolean(app, PrefKeys.firstOpenIndexKey, true));
        // The push token must reach the backend user record.
        waitFor(() -> FirebaseInstanceId.getInstance().getToken().equals(user.firebaseToken));

        // The same device opens again; with the flag cleared, no screen is started.
        MainActivity again = home("first-open");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * Logs the device in, keeps its backend record in user, builds MainActivity through resume,
     * and idles the looper so queued start-up work runs.
     */
    private MainActivity home(String device) {
        user = TestScreens.logIn(backend, device);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The home on the followers section, with alice's account and the products loaded. */
    private MainActivity followers(String device) {
        MainActivity home = home(device);
        // Alice is made current before the section opens, so orders carry her username.
        CashData.setCurUser(CashData.getMyUsers().get(0));
        home.findViewById(R.id.getFollowersTv).performClick();
        waitFor(() -> products(home).getAdapter().getItemCount() > 3);
        return home;
    }

    private static String drawerName(MainActivity home) {
        NavigationView drawer = home.findViewById(R.id.navView);
        return ((TextView) drawer.getHeaderView(0).findViewById(R.id.userNameTv)).getText().toString();
    }

    private static RecyclerView products(MainActivity home) {
        return section(home, FollowersProductsFragment.class).getView().findViewById(R.id.recyclerView);
    }

    private static TabLayout likesTabs(MainActivity home) {
        return section(home, LikesFragment.class).getView().findViewById(R.id.tabLayout);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T section(MainActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of the list whose texts include the text, bound as the list would bind it. */
    private static View row(RecyclerView list, String text) {
        // Positions are bound one by one until a text matches; the first match wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = bound(list, i);
            if (texts(holder.itemView).contains(text)) return holder.itemView;
        }
        throw new AssertionError("no row " + text);
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Depth-first: a view's own text, then its children's in order; subclasses of TextView such as
     * Button count too.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static boolean nextScreen(MainActivity home, Class<?> screen) {
        // peekNextStartedActivity leaves the Intent queued, so waitFor can poll this and the test
        // can still take the Intent afterwards.
        Intent next = shadowOf(home).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    private static SearchUserInfo account(String pk, String name) {
        SearchUserInfo account = new SearchUserInfo();
        account.setPk(pk);
        account.setUsername(name);
        return account;
    }

    /**
     * Ten idle-and-sleep rounds: idle runs only tasks due now without moving the clock, and the 20
     * ms sleeps give network replies time to post to the main looper.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

}
