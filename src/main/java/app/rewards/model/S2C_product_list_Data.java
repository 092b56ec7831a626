/*
 * Holds the product list reply as five lists of ProductInfo groups, one list per product type.
 * Each group has a type, an end time and its ProductItem entries. Each item names its id, SKU,
 * amount, price, discount, type, pay type, hot flag and, for VIP, month and group. The lists have
 * getters only, so callers read or change the returned lists in place.
 */
package app.rewards.model;

import com.UnProguard;

import java.util.ArrayList;
import java.util.List;

/** The product list (S2C_product_list): for each requested type, groups of products. */
public class S2C_product_list_Data implements UnProguard {
    /**
     * Each list starts empty, so a type that is never filled reads as an empty list rather than
     * null.
     */
    private List<ProductInfo> followers = new ArrayList<>();
    private List<ProductInfo> likes = new ArrayList<>();
    private List<ProductInfo> views = new ArrayList<>();
    private List<ProductInfo> coins = new ArrayList<>();
    private List<ProductInfo> vip_inapp = new ArrayList<>();

    public List<ProductInfo> getFollowers() {
        return followers;
    }

    public List<ProductInfo> getLikes() {
        return likes;
    }

    public List<ProductInfo> getViews() {
        return views;
    }

    public List<ProductInfo> getCoins() {
        return coins;
    }

    public List<ProductInfo> getVip_inapp() {
        return vip_inapp;
    }

    /** A group of products (e.g. "limit", a promotion ending at end_time in epoch seconds). */
    public static class ProductInfo implements UnProguard {
        private String type;
        /**
         * 0 when the reply sends none; for a COINSVIP group it marks when its coin packs stop
         * being offered.
         */
        private long end_time;
        private List<ProductItem> products = new ArrayList<>();

        public String getType() {
            return type;
        }

        public long getEnd_time() {
            return end_time;
        }

        public List<ProductItem> getProducts() {
            return products;
        }
    }

    /** One product: pay_type "coins" (price in coins) or "google" (a Play SKU); VIP ones carry group and month. */
    public static class ProductItem implements UnProguard {
        private String product_id;
        private String sku;
        /**
         * Kept as text, while S2C_info_Data.Order.amount is an int.
         */
        private String amount;
        /**
         * Boxed: null when the reply sends no price.
         */
        private Float price;
        /**
         * Boxed and read-only here: null when absent, and there is no setter.
         */
        private Float discount;
        private String type;
        private String pay_type;
        private boolean is_hot;
        /**
         * Integer, so it reads null on an item the reply sends without a month.
         */
        private Integer month;
        private String group;
        /**
         * The item's own end time, apart from its group's end_time; 0 when absent.
         */
        private long end_time;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public Float getDiscount() {
            return discount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public boolean getIs_hot() {
            return is_hot;
        }

        public Integer getMonth() {
            return month;
        }

        public void setMonth(Integer month) {
            this.month = month;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }
}
