package app.rewards.model;

import base.Msg;

import com.UnProguard;

/** Reports a paid Google Play purchase (its payload is the PurchaseInfo JSON) for the backend to credit. */
public final class GooglePayRequest extends Msg<GooglePayRequestData> implements UnProguard {
    public GooglePayRequest() {
        setData(new GooglePayRequestData());
    }

    @Override
    public String getTypeName() {
        return "C2S_google_pay";
    }
}
