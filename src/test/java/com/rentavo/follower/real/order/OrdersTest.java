/*
 * Tests order placement, the order list, order details and the server's order replies, with each
 * test logging a fresh device into a new BackendServer. Orders are sent straight through
 * OrderRequest rather than through the product screens. Replies are caught either by the cached
 * account in AccountManager or by OrderScreen, which keeps the last S2C_order it receives. The
 * backend's order objects are read under a lock on the backend, since the server side changes
 * them, and the completion delay is steered through the order_complete_ms config entry.
 */
package com.rentavo.follower.real.order;

import static com.rentavo.follower.real.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lib.LibApp;
import com.make.gen.MsgActivityGen;
import com.rentavo.follower.real.R;
import com.rentavo.follower.real.TestScreens;

import org.jetbrains.anko.AsyncKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.AccountManager;
import app.rewards.model.OrderRequest;
import app.rewards.model.S2C_order;
import config.ErrorCodes;
import kotlin.Unit;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private BackendServer backend;
    /**
     * Backend record of this test's device.
     */
    private BackendServer.User user;

    /** A screen that keeps the order replies. */
    public static class OrderScreen extends MsgActivityGen {
        /**
         * The last S2C_order delivered to this screen; tests reset it to null before waiting for
         * the next one.
         */
        S2C_order reply;

        @Override
        public void on_S2C_order(S2C_order msg) {
            reply = msg;
        }
    }

    @Before
    public void login() throws Exception {
        backend = new BackendServer();
        LibApp.setServerUrl(backend.start(0));
        // nanoTime makes the device name unique, so every test gets an account of its own.
        user = TestScreens.logIn(backend, "device-" + System.nanoTime());
    }

    @After
    public void stop() throws Exception {
        backend.shutdown();
        waitFor(() -> !LibApp.INSTANCE.isConnected());
    }

    @Test
    public void placedOrderIsListedAndOpensItsDetails() {
        // The +10 followers coin order costs 50 of the starting 100; the cached balance reaching
        // 50 shows that the reply arrived.
        order("followers_coins_10", "alice");
        waitFor(() -> AccountManager.INSTANCE.getUserInfo().getCredit() == 50);

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Once the row arrives, the list is measured and laid out at 480 x 800 so its child views
        // exist for visibleTexts and getChildAt.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        List<String> texts = TestScreens.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("+10 Followers", "50", list.getString(R.string.processing))));
        assertEquals(View.GONE, list.findViewById(R.id.emptyView).getVisibility());

        // Clicking the first laid-out row starts the details screen, and its Intent carries the
        // order.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
        long id = user.orders.get(0).get("id").getAsLong();
        // The details are filled once the server's order id is shown.
        waitFor(() -> TestScreens.visibleTexts(details).contains(String.valueOf(id)));
        assertTrue(TestScreens.visibleTexts(details).containsAll(java.util.Arrays.asList("alice", "+10 Followers")));
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void completionPushUpdatesOnlyTheMatchingOrder() {
        // Orders stay processing for 60 s, which covers the whole check.
        backend.config.addProperty("order_complete_ms", 60_000);
        order("likes_coins_20", "bob");
        waitFor(() -> AccountManager.INSTANCE.getUserInfo().getOrders().size() == 1);
        // The details screen is given the first cached order as its JSON string.
        Intent intent = new Intent().putExtra(OrderDetailsActivity.getOrderExtraKey(),
                AccountManager.INSTANCE.getUserInfo().getOrders().get(0).toString());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        String processing = details.getString(R.string.processing);
        waitFor(() -> TestScreens.visibleTexts(details).contains(processing));

        // Another order completes: its push leaves this order's details as they were.
        backend.config.addProperty("order_complete_ms", 10);
        order("views_coins_100", "bob");
        waitFor(() -> status(user.orders.get(0)) == 1);
        // 300 ms of idling lets that push be handled, yet this screen must still show processing.
        idle(300);
        assertTrue(TestScreens.visibleTexts(details).contains(processing));

        // This order's completion push marks it successful.
        JsonObject done;
        synchronized (backend) {
            // Copied under the backend's lock; the Gson deep copy is edited, so the stored record
            // keeps its own status.
            done = user.orders.get(1).deepCopy();
        }
        done.addProperty("status", 1);
        // The push carries the order at index 1, the one shown on screen.
        backend.push(user, "S2C_order_status", done);
        waitFor(() -> TestScreens.visibleTexts(details).contains(details.getString(R.string.successful)));
    }

    @Test
    public void detailsGoneBeforeTheOrderIsReadFillNothing() throws Exception {
        // every thread of doAsync's pool held, so the order is read only after the screen is destroyed
        int threads = 2 * Runtime.getRuntime().availableProcessors();
        // Each held task counts down held when it starts and then blocks on release, so a
        // successful await means every thread is busy before the screen is built.
        CountDownLatch held = new CountDownLatch(threads);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < threads; i++) {
            AsyncKt.doAsync(this, null, context -> {
                held.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return Unit.INSTANCE;
            });
        }
        assertTrue(held.await(10, TimeUnit.SECONDS));
        Intent intent = new Intent().putExtra(OrderDetailsActivity.getOrderExtraKey(),
                "{\"id\":7,\"type\":\"followers\",\"amount\":10,\"username\":\"alice\",\"thumb_src\":\"http://127.0.0.1/p.png\"}");
        ActivityController<OrderDetailsActivity> details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
        // The screen is destroyed while its order read is still queued behind the held threads.
        details.pause().stop().destroy();
        // Releasing the threads lets the read run; 300 ms later orderNoTv must still be empty.
        release.countDown();
        idle(300);
        assertEquals("", ((TextView) details.get().findViewById(R.id.orderNoTv)).getText().toString());
    }

    @Test
    public void coinsOrderWithoutEnoughCoinsIsRefused() {
        // Built before the order so the screen is in place to receive the reply.
        OrderScreen screen = Robolectric.buildActivity(OrderScreen.class).setup().get();
        int credit = AccountManager.INSTANCE.getUserInfo().getCredit();
        // followers_coins_50 costs more than the balance: the reply carries NotEnoughCoins, and
        // neither balance nor the order list changes.
        order("followers_coins_50", "alice");
        waitFor(() -> screen.reply != null);
        assertEquals(ErrorCodes.INSTANCE.getNotEnoughCoins(), screen.reply.getErr());
        assertEquals(credit, user.credit);
        assertEquals(credit, AccountManager.INSTANCE.getUserInfo().getCredit());
        assertTrue(user.orders.isEmpty());
    }

    @Test
    public void playOrderIsRecordedOnlyWhenItsPurchaseIsReported() {
        OrderScreen screen = Robolectric.buildActivity(OrderScreen.class).setup().get();
        // A Play product sent without a purchase token fails with PurchaseFailed and records no
        // order.
        order("coins_500", null);
        waitFor(() -> screen.reply != null);
        assertEquals(ErrorCodes.INSTANCE.getPurchaseFailed(), screen.reply.getErr());
        assertTrue(user.orders.isEmpty());

        // Cleared so the wait below sees only the new reply.
        screen.reply = null;
        int credit = AccountManager.INSTANCE.getUserInfo().getCredit();
        // With a purchase token, the order is recorded as a google payment and 500 coins are added
        // to the cached balance.
        OrderRequest paid = new OrderRequest();
        paid.getData().setProduct_id("coins_500");
        paid.getData().setPurchase_token("token-1");
        paid.send();
        waitFor(() -> screen.reply != null);
        assertEquals("google", screen.reply.getData().getPay_type());
        assertEquals(credit + 500, AccountManager.INSTANCE.getUserInfo().getCredit());
    }

    /**
     * username is null for the coins product; send() must return true.
     */
    private void order(String productId, String username) {
        OrderRequest request = new OrderRequest();
        request.getData().setProduct_id(productId);
        request.getData().setUsername(username);
        assertTrue(request.send());
    }

    private int status(JsonObject order) {
        // Read under the backend lock, as in the completion test.
        synchronized (backend) {
            return order.get("status").getAsInt();
        }
    }

    private static void idle(long ms) {
        // Runs the main looper over and over for about ms of wall time, sleeping 20 ms each round
        // so background replies can post in between.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * Turns an interrupt into a test failure instead of a checked exception.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
