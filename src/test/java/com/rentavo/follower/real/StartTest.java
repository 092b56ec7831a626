/*
 * Checks the launcher with no server behind it: it runs under App, shows the app name and stays
 * open. It also checks that a screen opened while logged out starts LoginDrActivity and finishes.
 */
package com.rentavo.follower.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.rentavo.follower.real.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsItsScreen() {
        LoginDrActivity activity = Robolectric.buildActivity(LoginDrActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof App);
        // The app name must be among the texts of the visible TextViews.
        assertTrue(TestScreens.visibleTexts(activity).contains(activity.getString(R.string.app_name)));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void screenOpenedWhileLoggedOutGoesToLogin() throws Exception {
        BackendJobsTest.setAccountField("uid", null); // an earlier test class may have logged in
        // An order extra of "{}" is given only so that OrderDetailsActivity has one to start with.
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.getOrderExtraKey(), "{}")).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The login screen must be the next activity started, and the order screen must finish.
        assertEquals(LoginDrActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
