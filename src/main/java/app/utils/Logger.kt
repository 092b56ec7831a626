/*
 * Forwards to android.util.Log at the verbose, debug, info and error levels; instance returns the
 * object itself.
 */
package app.utils

import android.util.Log

object Logger {
    val instance get() = this

    fun log(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
