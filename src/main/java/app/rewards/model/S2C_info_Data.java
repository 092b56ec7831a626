/*
 * Holds the account state from the backend: credit, a rating string, the invited int, the push
 * token, the user's invite code and the orders. Each Order gives its id, type, amount, price, pay
 * type, status, time and the post it targets. The class is also the info of S2C_reg_login_Data and
 * the data of S2C_order. OrderStatusData extends Order, so a status push has the same fields.
 * Order.toString gives the order's JSON, which Gson can read back into an Order.
 */
package app.rewards.model;

import com.UnProguard;
import com.google.gson.Gson;

public class S2C_info_Data implements UnProguard {
    /**
     * An int, so a reply without credit reads 0, not null.
     */
    private int credit;
    private String rating;
    private int invited;
    /**
     * The push token that SetPersonalRequestData sends up.
     */
    private String firebase_token;
    private String invite_code;
    /**
     * Null when the reply has no orders field; a request gets it by listing "orders" in
     * RequestData.fields.
     */
    private java.util.List<Order> orders;

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getInvited() {
        return invited;
    }

    public void setInvited(int invited) {
        this.invited = invited;
    }

    public String getFirebase_token() {
        return firebase_token;
    }

    public void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }

    /** The user's own invite code, for friends to enter. */
    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public java.util.List<Order> getOrders() {
        return orders;
    }

    public void setOrders(java.util.List<Order> orders) {
        this.orders = orders;
    }

    public static class Order implements UnProguard {
        private long id;
        /**
         * A FollowTypes value, such as "followers", "likes" or "coins".
         */
        private String type;
        private int amount;
        /**
         * Boxed, so an order the reply sends without a price stays null rather than 0.
         */
        private Float price;
        private String pay_type;
        /**
         * Integer, so a missing status reads null, not 0.
         */
        private Integer status;
        private long time;
        private String username;
        private String thumb_src;
        private String shortcode;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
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

        /** The order as JSON, the form the order screens pass it in. */
        @Override
        public String toString() {
            // Gson leaves out null fields but writes primitives. For example, an order with only
            // id 7 and amount 100 set gives {"id":7,"amount":100,"time":0}.
            return new Gson().toJson(this);
        }
    }
}
