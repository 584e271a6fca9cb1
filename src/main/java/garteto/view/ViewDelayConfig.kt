package garteto.view

import android.view.View
import java.lang.ref.WeakReference

/**
 * Pairs a weakly held view with a listener and a delay defaulting to 300 ms.
 */
data class ViewDelayConfig(val view: WeakReference<View>,
                           val listener : ViewRequestListener,
                           val delayMillis: Long = 300L)
