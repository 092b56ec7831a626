/*
 * Thin forwarders to Umeng's MobclickAgent; instance returns the object itself for callers that
 * expect a getter.
 */
package app.utils

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** Event analytics, reported to Umeng. */
object Analytics {
    val instance get() = this

    fun logEvent(context: Context, name: String) {
        MobclickAgent.onEvent(context, name)
    }

    fun logEventWithValue(context: Context, name: String, value: String) {
        MobclickAgent.onEvent(context, name, value)
    }
}
