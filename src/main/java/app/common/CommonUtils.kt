/*
 * Static helpers that take a Context: a two-button dialog built from the dialog_common layout, a
 * check for whether a package is installed, and a SIM presence check based on the telephony SIM
 * state. Each is a companion function with no shared state, so callers need no instance and no
 * call order.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.support.v7.app.AlertDialog
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.utils.Logger
import com.rentavo.follower.real.R

class CommonUtils {

    companion object {

        /**
         * Inflates with a null parent, which is why the lint warning is suppressed, fills the four
         * texts, shows the dialog and only then wires the buttons. Each click dismisses first and
         * then calls the listener, so a null listener just closes the dialog. Passing View.GONE as
         * negativeVisible gives a single-button dialog.
         */
        @SuppressLint("InflateParams")
        fun showDialog(
            context: Context,
            title: String,
            des: String,
            negative: String,
            positive: String,
            listener: CommonDialogInterface? = null,
            negativeVisible: Int = View.VISIBLE
        ) {
            val dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_common,
                null, false
            )
            val titleTv = dialogView.findViewById<TextView>(R.id.titleTv)
            val desTv = dialogView.findViewById<TextView>(R.id.desTv)
            val negativeBtn = dialogView.findViewById<TextView>(R.id.negativeBtn)
            val positiveBtn = dialogView.findViewById<TextView>(R.id.positiveBtn)
            titleTv.text = title
            desTv.text = des
            negativeBtn.text = negative
            positiveBtn.text = positive
            negativeBtn.visibility = negativeVisible

            val dialog = AlertDialog.Builder(context)
                .setView(dialogView).create()
            dialog.show()

            // Both buttons follow the same order, dismiss then callback, so a listener that opens
            // another dialog does not stack it on this one.
            negativeBtn.setOnClickListener {
                dialog.dismiss()
                listener?.onNegativeClick()
            }

            positiveBtn.setOnClickListener {
                dialog.dismiss()
                listener?.onPositiveClick()
            }
        }

        /**
         * Any exception from getPackageInfo, including the not-found case, is printed and mapped
         * to false. Only a returned PackageInfo counts as installed.
         */
        fun isPkgInstalled(context: Context, pkgName: String): Boolean {
            val pkgInfo = try {
                context.packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            return pkgInfo != null
        }

        fun hasSimCard(context: Context):Boolean {
            var hasSimCard = false
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simOperatorState= telephonyManager.simState
            // Only ABSENT and UNKNOWN count as no card. Every other state, such as PIN required or
            // not ready, counts as present, so true does not mean the card is usable.
            when (simOperatorState) {
                TelephonyManager.SIM_STATE_ABSENT -> hasSimCard=false
                TelephonyManager.SIM_STATE_UNKNOWN -> hasSimCard=false
                else -> hasSimCard=true
            }

            Logger.instance.d(
                "hasSimCard", if (hasSimCard)"有SIM卡" else "无SIM卡"
            )
            return hasSimCard
        }
    }
}
