/*
 * Message of type C2S_lucky_spin built on Msg, carrying a LuckySpinRequestData payload that is
 * created only when craeteData is true.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LuckySpinRequest extends Msg<LuckySpinRequestData> implements UnProguard {
    public LuckySpinRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new LuckySpinRequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public LuckySpinRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_lucky_spin";
    }

    /**
     * Mask 1 sets the default bit, so this form always attaches a fresh payload despite passing
     * false.
     */
    public LuckySpinRequest() {
        this(false, 1, null);
    }
}
