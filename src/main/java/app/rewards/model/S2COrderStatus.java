/*
 * Wraps an OrderStatusData push, the whole changed order, under the type name S2C_order_status.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

public class S2COrderStatus extends Msg<OrderStatusData> implements UnProguard {
    @Override
    public String getTypeName() {
        return "S2C_order_status";
    }
}
