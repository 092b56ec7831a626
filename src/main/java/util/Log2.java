/*
 * Thin wrapper over android.util.Log with short and long names for the same levels: i and d
 * delegate to info and debug.
 */
package util;

import android.util.Log;

/** The SDK's log. */
public class Log2 {
    public static void debug(String tag, String msg) {
        // String.valueOf makes a null message log as the text null instead of being passed on as
        // null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
