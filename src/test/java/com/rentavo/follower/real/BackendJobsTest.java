/*
 * Each test points LibApp at a fresh BackendServer, opens screens through Robolectric and uses
 * TestScreens.waitFor until socket replies reach the UI or AccountManager. AccountManager keeps
 * its uid, user info and stored credit in static fields, so setUp and tearDown reset them by
 * reflection and drop LibApp's connection. Every activity opened through open is kept in screens,
 * and tearDown pauses it before the server shuts down. Connection failures come from pointing
 * LibApp at a port that was just freed; the server is then started on that same port, so the retry
 * succeeds.
 */
package com.rentavo.follower.real;

import static com.rentavo.follower.real.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.LibApp;
import com.rentavo.follower.real.base.BaseActivity;
import com.rentavo.follower.real.order.OrderDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import app.rewards.model.S2C_info_Data;
import app.rewards.model.SetPersonalRequest;
import stubs.backend.BackendServer;

/** Login, the network-error dialog, the order-completed push and the reward rating, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * Tests read and change the server-side account directly through usersByDevice, config and
     * push.
     */
    private final BackendServer backend = new BackendServer();
    /**
     * Controllers of the screens this test opened, paused in tearDown.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Drops any socket a previous test left open before the account fields are reset.
        LibApp.INSTANCE.disconnect();
        // AccountManager is process-wide: start each test logged out.
        setAccountField("uid", null);
        // User info and stored credit are reset along with the uid, so the values asserted later
        // come only from this test's login.
        setAccountField("userInfo", new S2C_info_Data());
        setAccountField("storedCredit", 0);
    }

    @After
    public void tearDown() throws Exception {
        // Screens are paused first, then the backend is shut down, and only then is the connection
        // dropped.
        for (ActivityController<?> screen : screens) screen.pause();
        backend.shutdown();
        LibApp.INSTANCE.disconnect();
        // Leaves AccountManager logged out for whatever runs next.
        setAccountField("uid", null);
    }

    @Test
    public void launcherLogsInAndOpensHome() throws Exception {
        LibApp.setServerUrl(backend.start(0));
        LoginDrActivity launcher = open(LoginDrActivity.class);
        // The launcher logs in by itself, and a queued activity start marks the end of that login.
        // peek leaves the intent queued so the assert below can take it.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
        // The backend keeps one user per device id. A single login creates exactly one, so the
        // first value is this device's user.
        BackendServer.User user = backend.usersByDevice.values().iterator().next();
        assertEquals(user.uid, AccountManager.INSTANCE.getUid());
        // The 100 credits and the 30-credit rating reward are what the backend returns for a new
        // login. The app keeps the credit both in the user info and as the stored credit.
        assertEquals(100, AccountManager.INSTANCE.getUserInfo().getCredit());
        assertEquals(100, AccountManager.INSTANCE.getStoredCredit());
        assertEquals(30, AccountManager.INSTANCE.getCoinRewardConfig().getRating().getCredit());
    }

    @Test
    public void launcherFromAPushAsksTheRatingThenOpensHome() throws Exception {
        LibApp.setServerUrl(backend.start(0));
        // With rate type "GUIDE" the launcher shows a rating dialog before moving on. The
        // controller stops at resume, so window focus can be given later by hand.
        ActivityController<LoginDrActivity> launcher = Robolectric.buildActivity(LoginDrActivity.class,
                new Intent().putExtra(LoginDrActivity.EXTRA_RATE_TYPE, "GUIDE")).create().start().resume();
        screens.add(launcher);
        // The reply comes before the window first has the focus; the dialog takes it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Choosing "later" dismisses the dialog. visible() and the focus change then let the
        // launcher continue to MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.laterTv).performClick();
        launcher.visible().windowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unansweredLoginTimesOut() throws Exception {
        // This handler never replies, so the login request stays unanswered.
        backend.on("C2S_reg_login", (session, data) -> { });
        LibApp.setServerUrl(backend.start(0));
        LoginDrActivity launcher = open(LoginDrActivity.class);
        // Moving the main looper's clock on by 5 s is enough for the unanswered login to time out
        // and show the time_out toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(launcher.getString(R.string.time_out), ShadowToast.getTextOfLatestToast());
        assertTrue(!AccountManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void refusedConnectionShowsErrorAndRetryLogsIn() throws Exception {
        // A port with no listener, so the first connection is refused.
        int port = closedPort();
        LibApp.setServerUrl("ws://127.0.0.1:" + port + "/ws");
        LoginDrActivity launcher = open(LoginDrActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.getString(R.string.connect_failed_please_check), shadowOf(error).getMessage().toString());

        // The server now starts on the very port the refused URL names, so the retry can reach it.
        backend.start(port);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AccountManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void retryOnAnyScreenReconnects() throws Exception {
        // With a uid set, the app treats the user as logged in, so Screen stays open. StartTest
        // shows that a logged-out screen goes to login instead.
        setAccountField("uid", "1");
        int port = closedPort();
        LibApp.setServerUrl("ws://127.0.0.1:" + port + "/ws");
        open(Screen.class);
        // Connecting from a plain Screen shows that the error dialog is not tied to the launcher.
        LibApp.INSTANCE.connect();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();

        backend.start(port);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(LibApp.INSTANCE::isConnected);
        // The sleep is wall-clock time. The idle after it runs whatever the check posted to the
        // main thread, after which the dialog must be gone.
        Thread.sleep(1100); // Retry checks the connection after a second
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!error.isShowing());
    }

    @Test
    public void orderStatusPushShowsCompletedDialog() throws Exception {
        // Logs in through the launcher, then opens a plain screen to receive the push.
        BackendServer.User user = logIn();
        Screen screen = open(Screen.class);
        JsonObject order = new JsonObject();
        order.addProperty("id", 7);
        order.addProperty("type", "views");
        order.addProperty("amount", 12);
        order.addProperty("status", 1);
        // An order with status 1, amount 12 and type "views" should produce the text "12 views "
        // followed by is_delivered.
        backend.push(user, "S2C_order_status", order);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("12 views " + screen.getString(R.string.is_delivered),
                ((TextView) dialog.findViewById(R.id.desTv)).getText().toString());
        // The negative button opens the order's details. The started intent carries the order as
        // JSON, which must still hold "id":7.
        dialog.findViewById(R.id.negativeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra(OrderDetailsActivity.getOrderExtraKey()).contains("\"id\":7"));
    }

    @Test
    public void rewardRatingCreditsCoinsOnce() throws Exception {
        BackendServer.User user = logIn();
        Screen screen = open(Screen.class);
        // Taps feedback on two reward rating dialogs in turn. The backend should credit only one
        // of them.
        for (int i = 0; i < 2; i++) {
            screen.showRewardRate();
            ShadowDialog.getLatestDialog().findViewById(R.id.feedbackTv).performClick();
        }
        // Replies come in order: once the token's reply is in, both ratings are answered.
        SetPersonalRequest personal = new SetPersonalRequest();
        // The token value is only a marker to wait on.
        personal.getData().setFirebase_token("token-1");
        personal.send();
        waitFor(() -> "token-1".equals(AccountManager.INSTANCE.getUserInfo().getFirebase_token()));

        // The credit rises once: 100 at login plus the 30-credit reward gives 130, both on the
        // backend and in the app. The rating is recorded as "REWARD".
        assertEquals(130, user.credit);
        assertEquals(130, AccountManager.INSTANCE.getUserInfo().getCredit());
        assertEquals("REWARD", AccountManager.INSTANCE.getUserInfo().getRating());
    }

    @Test
    public void guideRateStarTapSendsTheGuideRating() throws Exception {
        BackendServer.User user = logIn();
        Screen screen = open(Screen.class);
        // Opens the star dialog used for the guide rating.
        screen.showRate(3, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the stars' intro animation
        // The stars respond only after their animation, hence the 10 s idle. Tapping star e should
        // send "GUIDE" to the backend and close the dialog.
        dialog.findViewById(R.id.rate_star_e).performClick();
        waitFor(() -> "GUIDE".equals(user.rating));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void creditRiseShowsGuideRate() throws Exception {
        BackendServer.User user = logIn();
        open(Screen.class);
        // Raising the backend credit by 20 and pushing S2C_info shows the app a rise from 100 to
        // 120. That rise should open the guide rating dialog and update the stored credit.
        user.credit += 20;
        backend.push(user, "S2C_info", backend.info(user));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // A non-null rate_star_a shows that the star dialog is the one showing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rate_star_a) != null);
        assertEquals(120, AccountManager.INSTANCE.getStoredCredit());
    }

    /** A plain screen (OrderDetailsActivity answers the order push by itself). */
    public static class Screen extends BaseActivity {
        @Override
        public int getLayoutId() {
            // Borrows the login layout so the screen has some content.
            return R.layout.activity_login;
        }

        @Override
        public void initView() {
        }
    }

    /** Logs the device in through the launcher and returns the backend's user. */
    private BackendServer.User logIn() throws Exception {
        // Unlike TestScreens.logIn, this goes through LoginDrActivity with the launcher's own
        // device id. The only user in usersByDevice is therefore this device's.
        LibApp.setServerUrl(backend.start(0));
        open(LoginDrActivity.class);
        waitFor(AccountManager.INSTANCE::isLoggedIn);
        return backend.usersByDevice.values().iterator().next();
    }

    private <T extends Activity> T open(Class<T> cls) {
        // setup() takes the activity through create, start, resume and visible, so it can receive
        // pushes and show dialogs.
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
        screens.add(controller);
        return controller.get();
    }

    private static int closedPort() throws Exception {
        // Binds a free port and closes the socket at once, leaving a port number that most likely
        // has no listener.
        try (ServerSocket closed = new ServerSocket(0)) {
            return closed.getLocalPort();
        }
    }

    /**
     * Writes a static AccountManager field by name. The field must exist and be static, or the
     * lookup or set throws. StartTest uses this as well.
     */
    static void setAccountField(String name, Object value) throws Exception {
        Field field = AccountManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

}
