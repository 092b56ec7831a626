package com.rentavo.follower.real;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lib.LibApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import adserver.AdServer;
import ads.request.SdkContext;
import network.InsNet;
import stubs.backend.BackendServer;
import stubs.instagram.InstagramServer;

/**
 * The README's start command: starts the stand-in servers, opens the launcher as a user would and
 * follows the screens it starts, then prints what the last one shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        LibApp.setServerUrl(backend.start(0));
        InstagramServer instagram = new InstagramServer();
        InsNet.insBaseUrl = instagram.start(0);
        InsNet.tofoBaseUrl = InsNet.insBaseUrl;
        AdServer ads = new AdServer(0);
        SdkContext.adServer = ads.url();
        backend.config.addProperty("instagram_url", InsNet.insBaseUrl);
        Activity screen = Robolectric.buildActivity(LoginDrActivity.class).setup().get();
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> cls;
                try {
                    cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("Next screen not in the build yet: " + next.getComponent().getClassName());
                    break;
                }
                screen = Robolectric.buildActivity(cls, next).setup().get();
            } else {
                Thread.sleep(100);
            }
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : TestScreens.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        backend.shutdown();
        instagram.stop();
        ads.close();
    }
}
