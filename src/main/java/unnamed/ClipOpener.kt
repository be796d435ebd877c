/*
 * Runs one of three actions when invoked, chosen by kind. Kind 0 returns the prefs of the app's
 * PrefStore. Kind 1 opens a view intent for a URI that ConfigDecryptor produces from a key and a
 * ciphertext. Any other kind opens a fixed checkout link in a new task and falls back to the
 * clipboard. Kinds other than 0 return Unit.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.dorrorio.lite.LiteApp

class ClipOpener(val context: Context, val kind: Int) : AbstractFunction2(0), Supplier {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The application context must be a LiteApp, or this cast throws
                // ClassCastException.
                val prefStore = (context.applicationContext as LiteApp).prefStore
                return prefStore.prefs
            }
            1 -> {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(ConfigDecryptor.decrypt("WHATSAPP_DIRECT", "78VIZ8xdJwysoBH1uPLHyl2CHZJzTWPSqDyNsGLbQco="))
                    )
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
                return Unit
            }
            else -> {
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/product/tv-plan/"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    // No activity can open the link: copy it to the clipboard instead.
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("ExampleTV", "https://shop.example/product/tv-plan/"))
                    // Both toasts are queued: a short confirmation first, then a longer message
                    // that repeats the link.
                    Toast.makeText(context, "Copied to clipboard!", Toast.LENGTH_SHORT).show()
                    Toast.makeText(context, "No browser found. Checkout link copied: https://shop.example/product/tv-plan/", Toast.LENGTH_LONG).show()
                }
                return Unit
            }
        }
    }
}
