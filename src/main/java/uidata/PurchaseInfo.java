package uidata;

import com.google.gson.Gson;

import app.rewards.model.OrderRequestData;

/** What a Google Play purchase is for: the order's fields and the user, the developer payload the purchase carries to the backend. */
public class PurchaseInfo extends OrderRequestData {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** The payload as JSON. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
