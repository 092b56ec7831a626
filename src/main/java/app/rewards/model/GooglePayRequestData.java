/*
 * Holds the fields of a paid Google Play purchase that GooglePayRequest carries: SKU, order id,
 * purchase token, signature and payload.
 */
package app.rewards.model;

import com.UnProguard;

public class GooglePayRequestData implements UnProguard {
    private String sku;
    private String order_id;
    /**
     * The same token is what OrderRequestData.purchase_token holds for an order paid through Play.
     */
    private String purchase_token;
    private String signature;
    private String payload;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPurchase_token() {
        return purchase_token;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
