package com.android.vending.billing.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.android.vending.billing.util.Purchase;

import org.json.JSONException;

import java.util.List;

import app.rewards.model.GooglePayRequest;
import app.rewards.model.GooglePayRequestData;
import app.utils.Logger;

/**
 * Google Play in-app purchases for one screen. A paid purchase is reported to the backend (C2S_google_pay, which
 * credits what the payload names) and then consumed; purchases still owned when a screen starts are reported again.
 */
public class GoogleIapImpl {
    public static final int REQUEST_CODE = 10001;
    private static final String TAG = "GoogleIapImpl";

    public interface OnPurchaseIAPListener {
        Context getContext();

        void onPurchaseSuccess(Purchase purchase, boolean repeat);

        void onQueryInventoryFinished();
    }

    private OnPurchaseIAPListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean busy;

    public GoogleIapImpl(OnPurchaseIAPListener listener) {
        this.listener = listener;
        handler.post(this::queryInventory);
    }

    /** A purchase flow is running. */
    public boolean isBusy() {
        return busy;
    }

    /** Buys the SKU; the payload (the PurchaseInfo JSON) travels with the purchase. The answer comes as the result for REQUEST_CODE. */
    public void purchase(String sku, String payload) {
        if (busy || listener == null) {
            return;
        }
        busy = true;
        Intent data = InAppBillingService.buy(listener.getContext().getPackageName(), sku, payload);
        int resultCode = data.getIntExtra("RESPONSE_CODE", 0) == InAppBillingService.RESULT_OK
                ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        handler.post(() -> onActivityResult(REQUEST_CODE, resultCode, data));
    }

    /** Handles the purchase screen's result; false if the request code is not the purchase one. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        busy = false;
        if (listener == null) {
            return true;
        }
        int response = data == null ? -1 : data.getIntExtra("RESPONSE_CODE", InAppBillingService.RESULT_OK);
        if (resultCode == Activity.RESULT_OK && response == InAppBillingService.RESULT_OK) {
            Purchase purchase = toPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
            if (purchase != null) {
                deliver(purchase, false);
            }
        } else if (response == InAppBillingService.RESULT_ITEM_ALREADY_OWNED) {
            // an earlier purchase of the item was never reported and consumed
            queryInventory();
        } else {
            Logger.INSTANCE.info(TAG, "purchase not completed: " + response);
        }
        return true;
    }

    public void recycle() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void queryInventory() {
        if (listener == null) {
            return;
        }
        Bundle owned = InAppBillingService.getPurchases(listener.getContext().getPackageName());
        List<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        for (int i = 0; data != null && i < data.size(); i++) {
            Purchase purchase = toPurchase(data.get(i), signatures.get(i));
            if (purchase != null) {
                deliver(purchase, true);
            }
        }
        listener.onQueryInventoryFinished();
    }

    private Purchase toPurchase(String json, String signature) {
        try {
            return new Purchase("inapp", json, signature);
        } catch (JSONException | NullPointerException e) {
            Logger.INSTANCE.e(TAG, "bad purchase data: " + json);
            return null;
        }
    }

    /** Reports the purchase to the backend, consumes it once the report is out, then tells the screen. */
    private void deliver(Purchase purchase, boolean repeat) {
        GooglePayRequest report = new GooglePayRequest();
        GooglePayRequestData data = report.getData();
        data.setSku(purchase.getSku());
        data.setOrder_id(purchase.getOrderId());
        data.setPurchase_token(purchase.getToken());
        data.setSignature(purchase.getSignature());
        data.setPayload(purchase.getDeveloperPayload());
        if (report.send()) {
            InAppBillingService.consumePurchase(listener.getContext().getPackageName(), purchase.getToken());
        }
        listener.onPurchaseSuccess(purchase, repeat);
    }
}
