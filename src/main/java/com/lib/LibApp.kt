package com.lib

import base.Msg

/**
 * The backend connection. The transport is filled in with the backend messages; until then
 * nothing goes out.
 */
object LibApp {
    interface NetWorkStatusImp {
        fun netWorkError(error: String = "", cancelable: Boolean)
        fun showForceUpdateDialogFromFireBase(pn: String)
    }

    fun send(msg: Msg<*>): Boolean = false

    fun connect() {}

    fun isConnected(): Boolean = false
}
