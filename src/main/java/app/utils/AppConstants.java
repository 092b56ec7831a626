/*
 * Holds app-wide string and integer constants. The string values are exposed through getters on a
 * single Companion instance, while the integer codes are private and have no accessor here.
 */
package app.utils;

/**
 * 存放各种常量
 */
public final class AppConstants {
    /**
     * The single shared instance; callers reach the strings as AppConstants.Companion.getX().
     */
    public static final Companion Companion = new Companion();
    /**
     * These strings are non-final statics, but nothing here assigns them, so they keep their
     * initial values.
     */
    private static String RATE_TYPE_GUIDE = "GUIDE";
    private static String RATE_TYPE_REWARD = "REWARD";
    /**
     * The four video codes, 1 to 4, are all distinct.
     */
    private static final int VIDEO_FRUIT_SLOT = 3;
    private static final int VIDEO_GAME_CNT = 2;
    private static final int VIDEO_REWARD = 1;
    private static final int VIDEO_TASK = 4;
    private static String ACTION_REFRESH_DATA = "ACTION_REFRESH_DATA";
    /**
     * The request codes 1 to 3 are distinct, so the result for each request can be told apart.
     */
    private static final int REQUEST_CODE_AccountKitActivity = 3;
    private static final int REQUEST_CODE_GAME = 2;
    private static final int REQUEST_CODE_SIGN_IN = 1;

    public static final class Companion {
        private Companion() {
        }

        public final String getRATE_TYPE_GUIDE() {
            return AppConstants.RATE_TYPE_GUIDE;
        }

        public final String getRATE_TYPE_REWARD() {
            return AppConstants.RATE_TYPE_REWARD;
        }

        public final String getACTION_REFRESH_DATA() {
            return AppConstants.ACTION_REFRESH_DATA;
        }
    }

    // Kotlin resolves `AppConstants.Companion` to the nested class, not the field, so Kotlin callers use this.
    public static String getRefreshAction() {
        return ACTION_REFRESH_DATA;
    }
}
