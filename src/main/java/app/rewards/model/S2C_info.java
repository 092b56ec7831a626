package app.rewards.model;

import base.Msg;

import com.UnProguard;

public class S2C_info extends Msg<S2C_info_Data> implements UnProguard {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The C2S_info field that asks for the orders. */
        public String getFieldName() {
            return "orders";
        }
    }
}
