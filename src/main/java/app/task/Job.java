package app.task;

/** A piece of background work run by TaskExecutor. */
public abstract class Job {
    public enum Status {
        RUNNING, FINISH, CANCEL
    }

    public interface StatusListener {
        void onStatusChanged(Status status);
    }

    public abstract void doWork();

    public abstract void onCancel();
}
