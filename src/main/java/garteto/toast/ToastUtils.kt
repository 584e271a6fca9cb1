package garteto.toast

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** Shows text in a toast for about durationMs: a long toast past 2000 ms (a short one's length), else a short one. */
    @JvmStatic
    fun showToast(context: Context, durationMs: Int, text: String) {
        Toast.makeText(context, text, if (durationMs > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
