package com.rentavo.follower.real.main.base

import app.rewards.model.MediaResponse
import app.rewards.model.S2C_product_list
import com.rentavo.follower.real.base.BaseFragment

/** A page of the home screen; backend replies reach it through its on_<type> hooks (MsgActivityGen). */
abstract class MainSuperFragment : BaseFragment() {
    /** The home screen shows this page. */
    open fun fragmentSelect() {}

    open fun on_S2C_ins_medias(msg: MediaResponse) {}

    open fun on_S2C_product_list(msg: S2C_product_list) {}

    /** The backend connection failed (the screen shows the error). */
    open fun netWorkError(error: String, cancelable: Boolean) {}
}
