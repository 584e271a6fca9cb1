package garteto.launch

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

/**
 * The launcher that a screen registered for the result of an intent sender: androidx.activity's
 * ActivityResultLauncher.
 */
typealias ActivityRef = ActivityResultLauncher<IntentSenderRequest>
