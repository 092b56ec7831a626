package com.make.gen

import android.support.v7.app.AppCompatActivity
import app.rewards.model.S2COrderStatus
import app.rewards.model.S2C_info

/** Base of every screen: backend messages reach it through the on_<type> hooks. */
abstract class MsgActivityGen : AppCompatActivity() {
    open fun on_S2C_info(msg: S2C_info) {}
    open fun on_S2C_order_status(msg: S2COrderStatus) {}
}
