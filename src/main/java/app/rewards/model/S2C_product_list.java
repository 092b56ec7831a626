package app.rewards.model;

import base.Msg;

import com.UnProguard;

/** Reply to C2S_product_list (ProductListRequest). */
public class S2C_product_list extends Msg<S2C_product_list_Data> implements UnProguard {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The group type of the coin packs offered until their end_time. */
        public String getCOINSVIP() {
            return "COINSVIP";
        }
    }
}
