/*
 * Message of type C2S_reg_login built on Msg, carrying a RegLoginRequestData payload that is
 * created only when craeteData is true.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RegLoginRequest extends Msg<RegLoginRequestData> implements UnProguard {
    public RegLoginRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new RegLoginRequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public RegLoginRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_reg_login";
    }

    /**
     * Mask 1 sets the default bit, so this form always attaches a fresh payload despite passing
     * false.
     */
    public RegLoginRequest() {
        this(false, 1, null);
    }
}
