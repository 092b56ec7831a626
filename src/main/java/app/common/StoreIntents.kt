package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Intents to the Play Store page of a package (null: this app). */
object StoreIntents {
    @JvmStatic
    fun getIntent(context: Context, pkg: String?): Intent? {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + (pkg ?: context.packageName)))
        return if (intent.resolveActivity(context.packageManager) != null) intent
        else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + (pkg ?: context.packageName)))
    }

    /** The store page where the user rates the app. */
    @JvmStatic
    fun getRateIntent(context: Context, pkg: String?): Intent? = getIntent(context, pkg)

    @JvmStatic
    fun launch(context: Context, intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
