/*
 * Drives the lucky-spin, invite-code, invite-sharing and push-notification screens under
 * Robolectric against a local BackendServer, then checks both the server's user record and the
 * app's cached account. Each test starts a fresh backend, points LibApp at it and logs a device in
 * through TestScreens. It then builds the screen with an Intent extra that picks its mode, clicks
 * its views and waits for dialogs, toasts or balance changes. Backend config edits come before
 * login, so the reward config the app reads already carries them. tearDown blocks until LibApp
 * reports it is disconnected, so each test begins with no live connection.
 */
package com.rentavo.follower.real.earn;

import com.rentavo.follower.real.TestScreens;

import static com.rentavo.follower.real.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.lib.LibApp;
import com.rentavo.follower.real.InvitCodeActivity;
import com.rentavo.follower.real.InvitFriendsActivity;
import com.rentavo.follower.real.LoginDrActivity;
import com.rentavo.follower.real.LuckySpinActivity;
import com.rentavo.follower.real.R;
import com.rentavo.follower.real.upush.FireBasePushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.AccountManager;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EarnTest {
    /**
     * Recreated for every test; its config and User records are mutable and are what the app sees
     * over the connection.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        // The URL that start returns is handed to LibApp before any login or screen runs.
        LibApp.setServerUrl(backend.start(0));
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        // waitFor keeps teardown from returning while the client still counts itself connected.
        waitFor(() -> !LibApp.INSTANCE.isConnected());
    }

    @Test
    public void freeSpinCostsItsPriceAndCreditsTheSlotTheWheelStopsOn() {
        // login returns the backend's own User record; its credit field is the server-side
        // balance, which these tests expect to start at 100.
        BackendServer.User user = login("spin-free");
        LuckySpinActivity screen = spinScreen(LuckySpinActivity.spinTypes.getSPIN_TYPE_FREE());
        // The result dialog appearing is what marks the spin reply as handled.
        screen.findViewById(R.id.spinBtnIv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String won = ((TextView) dialog.findViewById(R.id.luckyCoinsTv)).getText().toString();
        // Maps the wheel's final rotation back to one of 8 slots 45 degrees apart: rotation 90
        // gives (360 - 90) / 45 = 6, slot 6; rotation 0 gives 360 / 45 = 8, and % 8 wraps it to
        // slot 0.
        int slot = Math.round((360 - screen.findViewById(R.id.gameView).getRotation()) / 45) % 8;
        assertEquals(won, screen.getMCoinsNums().get(slot).getText().toString());
        // Starting balance 100, free-spin price 10, plus the amount won: winning 20 must leave 110
        // on the server.
        assertEquals(100 - 10 + Integer.parseInt(won), user.credit);
        // The cached account must already match the server before the dialog is dismissed.
        assertEquals(user.credit, AccountManager.INSTANCE.getUserInfo().getCredit());
        dialog.findViewById(R.id.getBtnTv).performClick();
        // Idling the main looper runs whatever the collect click queued before coinsTv is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("" + user.credit, ((TextView) screen.findViewById(R.id.coinsTv)).getText().toString());
    }

    @Test
    public void freeSpinWithTooFewCoinsIsRefused() throws Exception {
        BackendServer.User user = login("spin-poor");
        // Both the server record and the cached user info are set to 5, below the 10-coin price,
        // so the screen and the server agree on the shortfall.
        user.credit = 5;
        AccountManager.INSTANCE.getUserInfo().setCredit(5);
        LuckySpinActivity screen = spinScreen(LuckySpinActivity.spinTypes.getSPIN_TYPE_FREE());
        screen.findViewById(R.id.spinBtnIv).performClick();
        // There is no positive event to wait for, so settle gives any late reply time to arrive
        // before checking that nothing changed.
        settle();
        assertEquals(screen.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5, user.credit);
    }

    @Test
    public void freeSpinTappedTwiceBeforeTheReplyIsChargedOnce() throws Exception {
        // a cost that is no reward's amount, so a second charge can't be made up by a reward
        spinConfig().addProperty("free_cost", 7);
        BackendServer.User user = login("spin-twice");
        LuckySpinActivity screen = spinScreen(LuckySpinActivity.spinTypes.getSPIN_TYPE_FREE());
        // Two clicks with no looper idling between them, so the second comes before the first
        // reply is handled.
        screen.findViewById(R.id.spinBtnIv).performClick();
        screen.findViewById(R.id.spinBtnIv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Settling after the dialog leaves room for any second charge to land before the balance
        // is read.
        settle();
        String won = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.luckyCoinsTv)).getText().toString();
        // Exactly one charge of 7: winning 20 leaves 100 - 7 + 20 = 113.
        assertEquals(100 - 7 + Integer.parseInt(won), user.credit);
    }

    @Test
    public void freeSpinWithoutTheSpinConfigAsksForNothing() throws Exception {
        // Removed before login, so the reward config the app receives has no spin section at all.
        backend.config.getAsJsonObject("reward_config").remove("lucky_spin");
        BackendServer.User user = login("spin-unset");
        LuckySpinActivity screen = spinScreen(LuckySpinActivity.spinTypes.getSPIN_TYPE_FREE());
        screen.findViewById(R.id.spinBtnIv).performClick();
        settle();
        // No result dialog and the balance untouched at 100.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(100, user.credit);
    }

    @Test
    public void spinLabelsShowTenThousandAndMoreInThousands() {
        // Only slot 0's amount is raised to 25000, which its label must show as 25K.
        spinConfig().getAsJsonArray("free_rewards").get(0).getAsJsonObject().addProperty("amount", 25000);
        login("spin-labels");
        LuckySpinActivity screen = spinScreen(LuckySpinActivity.spinTypes.getSPIN_TYPE_FREE());
        assertEquals("25K", screen.getMCoinsNums().get(0).getText().toString());
    }

    @Test
    public void paidSpinSendsNothingUntilPlayTakesThePayment() throws Exception {
        BackendServer.User user = login("spin-paid");
        LuckySpinActivity screen = spinScreen(LuckySpinActivity.spinTypes.getSPIN_TYPE_REWARDS());
        // Without a queued purchase the paid spin stops at billing: no dialog and no change to the
        // server balance.
        screen.findViewById(R.id.spinBtnIv).performClick();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(100, user.credit);

        // Arms InAppBillingService with lucky_spin_1 before the second click.
        InAppBillingService.setNextPurchase("lucky_spin_1");
        screen.findViewById(R.id.spinBtnIv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        String won = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.luckyCoinsTv)).getText().toString();
        // A paid spin costs no coins, so the balance only grows by the amount won, for example 100
        // + 20 = 120.
        assertEquals(100 + Integer.parseInt(won), user.credit);
    }

    @Test
    public void friendsCodeCreditsBothSidesOnce() {
        // Each login switches AccountManager to that device's account, so the code is read while
        // the inviter is current and the friend is the one who enters it.
        BackendServer.User inviter = login("inviter");
        String code = AccountManager.INSTANCE.getUserInfo().getInvite_code();
        BackendServer.User friend = login("friend");
        // The code is typed in lower case and is still expected to match the inviter's code.
        InvitCodeActivity screen = enterCode(code.toLowerCase());
        // The credit rose, so the guide-rate prompt holds the screen; Later closes both.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.laterTv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.laterTv).performClick();
        waitFor(screen::isFinishing);
        // Both sides go from 100 to 150, and the friend's cached info now reports 1 for
        // getInvited.
        assertEquals(150, inviter.credit);
        assertEquals(150, friend.credit);
        assertEquals(1, AccountManager.INSTANCE.getUserInfo().getInvited());

        // Entering the same code a second time must be refused and leave both balances at 150.
        assertRefused(enterCode(code));
        assertEquals(150, inviter.credit);
        assertEquals(150, friend.credit);
    }

    @Test
    public void unknownAndOwnCodesAreRefused() {
        BackendServer.User user = login("solo");
        // Neither a code the backend does not know nor the user's own code credits anything, so
        // the balance stays 100.
        assertRefused(enterCode("ZZZZZZZ"));
        assertRefused(enterCode(AccountManager.INSTANCE.getUserInfo().getInvite_code()));
        assertEquals(100, user.credit);
    }

    @Test
    public void inviteFriendsSharesTheOwnCodeAndOpensCodeEntry() {
        login("sharer");
        String code = AccountManager.INSTANCE.getUserInfo().getInvite_code();
        InvitFriendsActivity screen = Robolectric.buildActivity(InvitFriendsActivity.class).setup().get();
        assertEquals(code, ((TextView) screen.findViewById(R.id.myCodeTv)).getText().toString());
        screen.findViewById(R.id.shareTv).performClick();
        // The share click starts an Intent whose EXTRA_INTENT carries the share text;
        // getNextStartedActivity pops it, so the next call sees the code-entry screen.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        screen.findViewById(R.id.enterCodeTv).performClick();
        Intent entry = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvitCodeActivity.class.getName(), entry.getComponent().getClassName());
        // The code-entry screen learns through the from_type extra that it was opened from the
        // invite flow.
        assertEquals(InvitCodeActivity.from_invite, entry.getStringExtra(InvitCodeActivity.from_type));
    }

    @Test
    public void pushTapOpensTheLauncherWithItsRateType() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("type", "RATING_GUIDE");
        // Delivers a messaging event of type RATING_GUIDE straight to the service's start command,
        // which is expected to post notification 0.
        Robolectric.buildService(FireBasePushService.class, push).create().startCommand(0, 1);
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        // Dismissing the notification through deleteIntent must start no screen.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Tapping it through contentIntent must start LoginDrActivity with the rate type GUIDE.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginDrActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("GUIDE", started.getStringExtra("EXTRA_RATE_TYPE"));
    }

    /**
     * Logs the device in against this test's backend and returns the server's record for it.
     */
    private BackendServer.User login(String device) {
        return TestScreens.logIn(backend, device);
    }

    /**
     * Returns the live lucky_spin object inside the backend config, so edits to it change what the
     * backend serves; tests make them before login.
     */
    private com.google.gson.JsonObject spinConfig() {
        return backend.config.getAsJsonObject("reward_config").getAsJsonObject("lucky_spin");
    }

    /**
     * The spin mode travels as the SPIN_TYPE extra; setup() takes the activity through create,
     * start and resume.
     */
    private LuckySpinActivity spinScreen(String type) {
        return Robolectric.buildActivity(LuckySpinActivity.class,
                new Intent().putExtra(LuckySpinActivity.spinTypes.getSPIN_TYPE(), type)).setup().get();
    }

    /**
     * Opens code entry in invite mode, types the code into the dialog shown at setup and presses
     * go. It returns at once, so callers wait for the outcome themselves.
     */
    private InvitCodeActivity enterCode(String code) {
        InvitCodeActivity screen = Robolectric.buildActivity(InvitCodeActivity.class,
                new Intent().putExtra(InvitCodeActivity.from_type, InvitCodeActivity.from_invite)).setup().get();
        // Right after setup, the code-entry dialog is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.codeEdit)).setText(code);
        dialog.findViewById(R.id.goTv).performClick();
        return screen;
    }

    private void assertRefused(InvitCodeActivity screen) {
        // A refusal shows the error line and leaves the screen open, while an accepted code
        // finishes it.
        waitFor(() -> screen.mInputErrorTv.getVisibility() == View.VISIBLE);
        assertTrue(!screen.isFinishing());
    }

    /** Lets replies that would come arrive. */
    private void settle() throws InterruptedException {
        // Ten rounds, each advancing the main looper clock by 400 ms and sleeping 30 ms of real
        // time: about 4 s of delayed main-thread work, and 300 ms for background replies to post
        // back.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(30);
        }
    }

}
