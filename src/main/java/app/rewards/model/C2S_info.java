package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Asks for the user info; data.fields names the parts wanted (e.g. the orders). */
public final class C2S_info extends Msg<RequestData> implements UnProguard {
    public C2S_info(boolean craeteData) {
        super(false, 1, null);
        if (craeteData)
            setData(new RequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public C2S_info(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    public C2S_info() {
        this(false, 1, null);
    }
}
