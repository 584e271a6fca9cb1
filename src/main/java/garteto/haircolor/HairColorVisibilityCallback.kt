/*
 * Runs one of two hair-color fragment actions by index: index 0 switches the drawer view to
 * DRAWERS drawing, redraws it and hands the bitmap to the fragment's listener, and any other index
 * toggles the collapsible view.
 */
package garteto.haircolor

import android.graphics.Bitmap
import android.view.View
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment

// [index] selects which of the fragment's callbacks this instance runs.
class HairColorVisibilityCallback(
    val fragment: HairColorFragment,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (index) {
            0 -> {
                val bitmap = it as Bitmap
                fragment.binding?.drawerView?.apply {
                    setDrawType(DrawType.DRAWERS)
                    invalidate()
                }
                // The listener receives the bitmap even when binding or drawer view is null.
                fragment.bitmapListener.onBitmapReady(bitmap)
            }
            else -> {
                fragment.binding?.apply {
                    // Only GONE becomes VISIBLE; any other state, INVISIBLE included, becomes
                    // GONE.
                    if (collapsibleView.getVisibility() == View.GONE) collapsibleView.setVisibility(View.VISIBLE) else collapsibleView.setVisibility(View.GONE)
                }
            }
        }
    }
}
