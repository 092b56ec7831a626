/*
 * Message of type C2S_set_personal built on Msg, carrying a SetPersonalRequestData payload that is
 * created only when craeteData is true.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SetPersonalRequest extends Msg<SetPersonalRequestData> implements UnProguard {
    public SetPersonalRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new SetPersonalRequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public SetPersonalRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_set_personal";
    }

    /**
     * Mask 1 sets the default bit, so this form always attaches a fresh payload despite passing
     * false.
     */
    public SetPersonalRequest() {
        this(false, 1, null);
    }
}
