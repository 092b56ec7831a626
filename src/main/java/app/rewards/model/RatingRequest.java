/*
 * Message of type C2S_rating built on Msg, carrying a RatingRequestData payload that is created
 * only when craeteData is true.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RatingRequest extends Msg<RatingRequestData> implements UnProguard {
    public RatingRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new RatingRequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public RatingRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_rating";
    }

    /**
     * Mask 1 sets the default bit, so this form always attaches a fresh payload despite passing
     * false.
     */
    public RatingRequest() {
        this(false, 1, null);
    }
}
