package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ClipboardUtils {
    /** Puts the text on the clipboard and tells the user with the hint. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String, hint: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.primaryClip = ClipData.newPlainText(null, text)
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show()
    }
}
