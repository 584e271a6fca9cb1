package garteto.listener

import android.view.MotionEvent

/**
 * The listener of the reshape toolbar: told of clicks on its zoom in, zoom out and non-magnet buttons, and handed
 * each touch of its magnet button (true when it used the touch).
 */
interface ReshapeToolbarListener : ItemClickListener {
    fun onZoomInClicked()

    fun onZoomOutClicked()

    fun onNonMagnetClicked()

    fun onMagnetTouched(event: MotionEvent): Boolean
}
