package garteto.beautify6

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows message in a toast for duration milliseconds.
 */
fun Context.showToast(duration: Int, message: String) {
    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
    toast.show()
    Handler(Looper.getMainLooper()).postDelayed({ toast.cancel() }, duration.toLong())
}
