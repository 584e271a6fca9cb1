package garteto.activity

import androidx.activity.result.ActivityResultLauncher

/**
 * A registered launcher of another screen for its result (androidx's ActivityResultLauncher), under
 * the name that the tool launchers keep it by.
 */
typealias ActivityRef<I> = ActivityResultLauncher<I>
