package uidata;

import com.UnProguard;
import com.google.gson.Gson;

/** What a Google Play purchase is for: the developer payload the purchase carries to the backend. */
public class PurchaseInfo implements UnProguard {
    private String uid;
    private String product_id;
    private String user_id;
    private String username;
    private String thumb_src;
    private String shortcode;
    private String shortcode_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getShortcode() {
        return shortcode;
    }

    public void setShortcode(String shortcode) {
        this.shortcode = shortcode;
    }

    public String getShortcode_id() {
        return shortcode_id;
    }

    public void setShortcode_id(String shortcode_id) {
        this.shortcode_id = shortcode_id;
    }

    /** The payload as JSON. */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
