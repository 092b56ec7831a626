/*
 * Message of type C2S_product_list built on Msg, carrying a RequestData payload that is created
 * only when craeteData is true.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProductListRequest extends Msg<RequestData> implements UnProguard {
    public ProductListRequest(boolean craeteData) {
        super(false, 1, null);
        if(craeteData)
            setData(new RequestData());
    }

    // Default-argument constructor: craeteData defaults to true
    public ProductListRequest(boolean craeteData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : craeteData);
    }

    @Override
    public String getTypeName() {
        return "C2S_product_list";
    }

    /**
     * Mask 1 sets the default bit, so this form always attaches a fresh payload despite passing
     * false.
     */
    public ProductListRequest() {
        this(false, 1, null);
    }
}
