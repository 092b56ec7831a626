package com.rentavo.follower.real;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import account.AccountManager;
import app.rewards.model.RegLoginRequest;
import stubs.backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reads what a screen shows; waits for background work. */
public final class TestScreens {
    private TestScreens() {
    }

    /** The texts of the visible TextViews of the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Runs the main looper, moving its clock on, until the condition holds (at most 10 s), then asserts it. */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the video player screen for the intent and steps the player's clock to the video's end. */
    public static <T extends Activity> T playVideo(Class<T> screen, Intent intent) throws InterruptedException {
        T shown = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        return shown;
    }

    /** Logs the device in to the backend stand-in, as the launcher does, and returns its user there. */
    public static BackendServer.User logIn(BackendServer backend, String device) {
        Object before = AccountManager.INSTANCE.getUserInfo();
        RegLoginRequest login = new RegLoginRequest();
        login.getData().setDevice_id(device);
        login.send();
        waitFor(() -> AccountManager.INSTANCE.getUserInfo() != before && backend.usersByDevice.containsKey(device)
                && backend.usersByDevice.get(device).uid.equals(AccountManager.INSTANCE.getUid()));
        return backend.usersByDevice.get(device);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
