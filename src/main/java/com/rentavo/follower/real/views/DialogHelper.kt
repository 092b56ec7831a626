/*
 * Builds a titled AlertDialog with a message and negative and positive buttons; each button runs
 * its callback, then the dialog closes as AlertDialog buttons do by default.
 */
package com.rentavo.follower.real.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

object DialogHelper {
    /** A two-button dialog; it is returned unshown. */
    fun createDialog(context: Context, titleRes: Int, message: String,
                     negativeRes: Int, onNegativeClick: () -> Unit,
                     positiveRes: Int, onPositiveClick: () -> Unit): Dialog =
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(message)
            .setNegativeButton(negativeRes) { _, _ -> onNegativeClick() }
            .setPositiveButton(positiveRes) { _, _ -> onPositiveClick() }
            .create()
}
