package mail

import android.content.Context
import android.content.Intent
import android.net.Uri

object MailUtils {
    /** Opens a mail client with a message to [to]; the user's email and [extra] go into the text. */
    @JvmStatic
    @JvmOverloads
    fun sendEmail(context: Context, to: String, subjectRes: Int, text: String, userEmail: String?, extra: String = "") {
        val body = text + "\n\n" + (userEmail ?: "") + (if (extra.isEmpty()) "" else "\n$extra")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(subjectRes))
            .putExtra(Intent.EXTRA_TEXT, body)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
