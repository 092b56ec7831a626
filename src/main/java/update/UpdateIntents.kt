package update

import android.content.Context
import android.content.Intent
import app.common.StoreIntents

object UpdateIntents {
    /** The store page of [pkg], where the update is; with [newTask] it opens in a new task. */
    fun createIntent(context: Context, pkg: String, newTask: Boolean): Intent? =
        StoreIntents.getIntent(context, pkg)?.apply { if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
}
