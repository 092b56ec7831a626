/*
 * Message of type C2S_reward built on Msg, carrying a RewardRequestData payload that is created
 * only when craeteData is true.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RewardRequest extends Msg<RewardRequestData> implements UnProguard {
    public RewardRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new RewardRequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public RewardRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_reward";
    }

    /**
     * Mask 1 sets the default bit, so this form always attaches a fresh payload despite passing
     * false.
     */
    public RewardRequest() {
        this(false, 1, null);
    }
}
