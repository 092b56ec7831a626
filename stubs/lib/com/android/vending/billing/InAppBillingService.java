// Stand-in for Google Play's in-app billing service (IInAppBillingService, API 3, in the Play Store app) and its
// purchase screen. Plain: a purchase is answered "user cancelled" unless a test's own call to setNextPurchase(sku)
// has made the next purchase of that SKU paid. Bought items stay owned until they are consumed.
package com.android.vending.billing;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final Set<String> paid = new HashSet<>();
    /** Owned purchases by token: {sku, purchase JSON}. */
    private static final Map<String, String[]> owned = new LinkedHashMap<>();
    private static int orders;

    private InAppBillingService() {
    }

    /** Test hook: the user pays the next purchase of the SKU. */
    public static synchronized void setNextPurchase(String sku) {
        paid.add(sku);
    }

    /** The purchase screen's answer: RESPONSE_CODE, and for a paid purchase INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE. */
    public static synchronized Intent buy(String packageName, String sku, String developerPayload) {
        Intent result = new Intent();
        for (String[] item : owned.values()) {
            if (item[0].equals(sku)) {
                return result.putExtra("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
            }
        }
        if (!paid.remove(sku)) {
            return result.putExtra("RESPONSE_CODE", RESULT_USER_CANCELED);
        }
        String token = UUID.randomUUID().toString();
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("orderId", "GPA.0000-" + (++orders)).put("packageName", packageName).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload).put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(token, new String[]{sku, purchase.toString()});
        return result.putExtra("RESPONSE_CODE", RESULT_OK).putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    /** The owned purchases: INAPP_PURCHASE_DATA_LIST and INAPP_DATA_SIGNATURE_LIST. */
    public static synchronized Bundle getPurchases(String packageName) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] item : owned.values()) {
            data.add(item[1]);
            signatures.add("");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /** Uses up an owned purchase so that its SKU can be bought again. */
    public static synchronized int consumePurchase(String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
