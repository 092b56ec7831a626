/*
 * Message of type C2S_reward_control built on Msg, carrying a RewardControlRequestData payload
 * that is created only when craeteData is true.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RewardControlRequest extends Msg<RewardControlRequestData> implements UnProguard {
    public RewardControlRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new RewardControlRequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public RewardControlRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_reward_control";
    }

    /**
     * Mask 1 sets the default bit, so this form always attaches a fresh payload despite passing
     * false.
     */
    public RewardControlRequest() {
        this(false, 1, null);
    }
}
