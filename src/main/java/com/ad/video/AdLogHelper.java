/*
 * Writes video-ad log lines at debug level through android.util.Log.
 */
package com.ad.video;

import android.util.Log;

/** Log of the video ads (Kotlin: log/print; Java: AdLogHelper.Companion.logStatus/logEvent). */
public final class AdLogHelper {
    public interface AdLogWriter {
        void logStatus(String tag, String msg);

        void logEvent(String tag, String msg);
    }

    /**
     * Companion gives Java callers the logStatus and logEvent calls; logEvent only adds an "event:
     * " prefix before the message.
     */
    public static final AdLogWriter Companion = new AdLogWriter() {
        @Override
        public void logStatus(String tag, String msg) {
            log(tag, msg);
        }

        @Override
        public void logEvent(String tag, String msg) {
            log(tag, "event: " + msg);
        }
    };

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to
        // Log.d.
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        log("AdLogHelper", msg);
    }
}
