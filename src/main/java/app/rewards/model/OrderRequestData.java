/*
 * Holds what an order names: the product, the target account's user id and username, and the
 * post's thumbnail and shortcode. An order paid in the Play store also carries its purchase token.
 */
package app.rewards.model;

import com.UnProguard;

public class OrderRequestData implements UnProguard {
    /**
     * A String id, the same type as S2C_product_list_Data.ProductItem.product_id.
     */
    private String product_id;
    private String user_id;
    /**
     * username, thumb_src and shortcode reappear on S2C_info_Data.Order, the order the backend
     * reports back.
     */
    private String username;
    private String thumb_src;
    /**
     * A separate field from shortcode; each has its own setter, so setting one leaves the other
     * null.
     */
    private String shortcode_id;
    private String shortcode;
    /** A Play order: the paid purchase's token, set when the purchase is reported. */
    private String purchase_token;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getThumb_src() {
        return thumb_src;
    }

    public void setThumb_src(String thumb_src) {
        this.thumb_src = thumb_src;
    }

    public String getShortcode_id() {
        return shortcode_id;
    }

    public void setShortcode_id(String shortcode_id) {
        this.shortcode_id = shortcode_id;
    }

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public String getPurchase_token() {
        return purchase_token;
    }

    public void setPurchase_token(String purchase_token) {
        this.purchase_token = purchase_token;
    }
}
