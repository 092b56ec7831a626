/*
 * Callback pair for a dialog's positive and negative button clicks.
 */
package app.common

interface CommonDialogInterface {
    fun onPositiveClick()
    fun onNegativeClick()
}
