package app.packagereport;

/** Events of one AdRequest. onFinish comes only when the request ends without an answer (cancelled). */
public interface ResultListener {
    void onStart(int requestId);

    void onResult(int requestId, Object result);

    void onError(int requestId, String msg);

    void onFinish(int requestId);
}
