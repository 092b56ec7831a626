/*
 * Runs a Job on the executor from ExecutorHolder and reports RUNNING, then FINISH or CANCEL, to
 * the listener on that worker thread.
 */
package app.task;

import android.content.Context;

import executor.ExecutorHolder;

/** Runs a Job on a worker and reports its status there. */
public class TaskExecutor {
    /**
     * The context is not kept.
     */
    public TaskExecutor(Context context) {
    }

    public void executeWithListener(final Job job, final Job.StatusListener listener) {
        ExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                listener.onStatusChanged(Job.Status.RUNNING);
                // A RuntimeException from doWork leads to onCancel and a CANCEL report instead of
                // FINISH. Errors are not caught, so no final status is reported for them.
                try {
                    job.doWork();
                } catch (RuntimeException e) {
                    job.onCancel();
                    listener.onStatusChanged(Job.Status.CANCEL);
                    return;
                }
                listener.onStatusChanged(Job.Status.FINISH);
            }
        });
    }
}
