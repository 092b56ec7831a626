/*
 * Each SplashRequest constructor assigns itself to the shared instance's splashAd field, so
 * getSplashAd returns the most recently constructed request, or null before any.
 */
package app.splash;

/**
 * Singleton holding the current splash request.
 */
public class SplashManager {
    private static SplashManager instance;
    SplashRequest splashAd;

    private SplashManager() {
    }

    public static SplashManager getInstance() {
        if (instance == null) {
            instance = new SplashManager();
        }

        return instance;
    }

    public SplashRequest getSplashAd() {
        return this.splashAd;
    }
}
