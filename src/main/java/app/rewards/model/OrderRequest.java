/*
 * Message of type C2S_order built on Msg, carrying an OrderRequestData payload that is created
 * only when craeteData is true.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrderRequest extends Msg<OrderRequestData> implements UnProguard {
    public OrderRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new OrderRequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public OrderRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_order";
    }

    /**
     * Mask 1 sets the default bit, so this form always attaches a fresh payload despite passing
     * false.
     */
    public OrderRequest() {
        this(false, 1, null);
    }
}
