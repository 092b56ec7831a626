package base;

import com.lib.LibApp;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A backend message: sent as JSON {"type": getTypeName(), "data": data}; replies and pushes come
 * back as {"type", "err", "data"}.
 */
public abstract class Msg<T> {
    private T data;
    private String err;

    public Msg() {
    }

    public Msg(boolean unused, int mask, DefaultConstructorMarker marker) {
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getTypeName() {
        return getClass().getSimpleName();
    }

    /** Returns whether the message went out on the backend connection. */
    public boolean send() {
        return LibApp.INSTANCE.send(this);
    }
}
