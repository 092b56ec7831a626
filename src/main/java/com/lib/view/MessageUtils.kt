package com.lib.view

import android.content.Context
import android.widget.Toast

class MessageUtils {
    companion object {
        /** Shows [message] briefly, or for longer with [long]. */
        fun show(context: Context, message: String, long: Boolean) {
            Toast.makeText(context, message, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }
}
