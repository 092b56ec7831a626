/*
 * Creates the notification channel that pushes are posted in; register does only this at startup,
 * and FireBasePushService calls createChannel again before each notification.
 */
package com.rentavo.follower.real.upush

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.rentavo.follower.real.R

/** Readies push notifications. */
object UpushManager {
    const val CHANNEL_ID = "push"

    fun register(activity: Activity) {
        createChannel(activity)
    }

    /** The notification channel pushes are posted in (Android 8+). */
    @JvmStatic
    fun createChannel(context: Context) {
        // Channels exist only from API 26; repeated calls with the same CHANNEL_ID leave a single
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
