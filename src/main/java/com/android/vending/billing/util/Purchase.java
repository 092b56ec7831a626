/*
 * Parses one purchase's JSON from the billing service into read-only fields and keeps the item
 * type and signature exactly as given. The constructor throws JSONException when the text is not a
 * JSON object. A field missing from the JSON reads as an empty string, not null.
 */
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/** An in-app purchase, as Google Play's billing service (IAB v3) returns it: its JSON and signature. */
public class Purchase {
    private final String mItemType;
    private final String mOrderId;
    private final String mSku;
    private final String mDeveloperPayload;
    private final String mToken;
    private final String mOriginalJson;
    private final String mSignature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        // The token is read from "token", or from "purchaseToken" when that key is absent. With
        // neither key present, the token is empty.
        mToken = o.optString("token", o.optString("purchaseToken"));
        mSignature = signature;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getSignature() {
        return mSignature;
    }
}
