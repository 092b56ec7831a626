package com.make.gen

import account.AccountManager
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import app.rewards.model.MediaResponse
import app.rewards.model.S2COrderStatus
import app.rewards.model.S2C_info
import app.rewards.model.S2C_order
import app.rewards.model.S2C_invited
import app.rewards.model.S2C_lucky_spin
import app.rewards.model.S2C_product_list
import app.rewards.model.S2C_vip_info
import app.rewards.model.S2C_reg_login
import app.rewards.model.S2C_reward
import base.Msg
import com.google.gson.Gson
import com.google.gson.JsonObject

/** Base of every screen: backend messages reach the resumed one, and its fragments, through the on_<type> hooks. */
abstract class MsgActivityGen : AppCompatActivity() {
    open fun on_S2C_reg_login(msg: S2C_reg_login) {}
    open fun on_S2C_info(msg: S2C_info) {}
    open fun on_S2C_order_status(msg: S2COrderStatus) {}
    open fun on_S2C_order(msg: S2C_order) {}
    open fun on_S2C_ins_medias(msg: MediaResponse) {}
    open fun on_S2C_lucky_spin(msg: S2C_lucky_spin) {}
    open fun on_S2C_invited(msg: S2C_invited) {}
    open fun on_S2C_product_list(msg: S2C_product_list) {}
    open fun on_S2C_vip_info(msg: S2C_vip_info) {}
    open fun on_S2C_reward(msg: S2C_reward) {}

    override fun onResume() {
        super.onResume()
        current = this
    }

    override fun onPause() {
        super.onPause()
        if (current === this) current = null
    }

    companion object {
        private val gson = Gson()

        /** Reply classes whose names differ from their type. */
        private val types = mapOf<String, Class<out Msg<*>>>("S2C_order_status" to S2COrderStatus::class.java,
                "S2C_ins_medias" to MediaResponse::class.java)

        /** The resumed screen. */
        var current: MsgActivityGen? = null
            private set

        /** Parses an incoming message and hands it to the resumed screen and its fragments. */
        fun dispatch(json: JsonObject) {
            val type = json.get("type")?.asString ?: return
            val cls = types[type] ?: try {
                Class.forName("app.rewards.model.$type").asSubclass(Msg::class.java)
            } catch (e: ClassNotFoundException) {
                return
            }
            val msg = gson.fromJson(json, cls)
            when (msg) {
                is S2C_reg_login -> msg.data?.let { AccountManager.onLogin(it) }
                is S2C_info -> msg.data?.let { AccountManager.setUserInfo(it) }
            }
            val screen = current ?: return
            deliver(screen, "on_$type", msg)
            // The screen's own fragments; those that hold pages pass messages on to them.
            for (fragment: Fragment in screen.supportFragmentManager.fragments) {
                if (fragment.isAdded) deliver(fragment, "on_$type", msg)
            }
        }

        private fun deliver(target: Any, name: String, msg: Msg<*>) {
            target.javaClass.methods.firstOrNull {
                it.name == name && it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(msg)
            }?.invoke(target, msg)
        }
    }
}
