/*
 * Holds one process-wide cached thread pool behind a static instance, and execute hands each
 * Runnable to it, which reuses an idle thread or starts a new one.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's shared background threads. */
public class ExecutorHolder {
    private static final ExecutorHolder instance = new ExecutorHolder();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorHolder getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
