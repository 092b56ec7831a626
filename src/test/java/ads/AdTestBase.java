/*
 * Gives each Robolectric test a new local ad server and an initialised SDK, and offers a polling
 * helper that advances the main looper until a condition holds. The server is closed after each
 * test.
 */
package ads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import adserver.AdServer;
import ads.request.SdkContext;

/** Starts the ad server stand-in and sets the SDK up as the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class AdTestBase {
    protected AdServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
        // Points the SDK's requests at this test's server.
        SdkContext.adServer = server.url();
        app = RuntimeEnvironment.getApplication();
        SdkContext.init(app, "app1", "key1");
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Runs the main looper until the condition holds (background work answers there). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds of real time; each round idles the looper by 20 ms of virtual
        // time, then sleeps 20 ms so background threads can post their answers.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
