package com.rentavo.follower.real;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ad.video.VideoAdKey;
import com.bralavo.adapters.admob.video.BralaVoAdMobRewardedVideoAdapter;
import com.google.android.gms.ads.MobileAds;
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
    public BackendServer backend;
    public InstagramServer instagram;
    public AdServer ads;

    /**
     * Starts the stand-in servers and points the app at them; gives the device the Instagram app and
     * a SIM card; sets the AdMob stand-in up as its console would: the app's rewarded unit mediated
     * to the own SDK's adapter, whose placement the ad server holds video campaigns for.
     */
    public void serve() throws Exception {
        backend = new BackendServer();
        LibApp.setServerUrl(backend.start(0));
        instagram = new InstagramServer();
        InsNet.insBaseUrl = instagram.start(0);
        InsNet.tofoBaseUrl = InsNet.insBaseUrl;
        ads = new AdServer(0);
        SdkContext.adServer = ads.url();
        backend.config.addProperty("instagram_url", InsNet.insBaseUrl);
        // the home shows its sections only with the Instagram app and a SIM card
        android.content.pm.PackageInfo instagramApp = new android.content.pm.PackageInfo();
        instagramApp.packageName = "com.instagram.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagramApp);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class))
                .setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        MobileAds.setCustomEvent((String) VideoAdKey.getAdMobMeidationUnitIds().get(VideoAdKey.getIndexReward()),
                BralaVoAdMobRewardedVideoAdapter.class.getName(), "");
    }

    public void stop() throws Exception {
        backend.shutdown();
        instagram.stop();
        ads.close();
    }

    @Test
    public void start() throws Exception {
        serve();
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
        stop();
    }
}
