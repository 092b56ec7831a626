package app.log;

/**
 * Calls to logD cost only evaluating the argument, since the body is empty.
 */
public final class LogKt {
    /**
     * Debug log call; does nothing in this build.
     */
    public static final void logD(Object message) {
    }
}
