/*
 * Runs one of two hair-color fragment reactions chosen by index: index 0 hides the collapsible
 * view, and any other index reacts to an apply result.
 */
package garteto.haircolor

import android.view.View
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.errorHandling.ApplyType
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment

// [index] selects which of the fragment's callbacks this instance runs.
class HairColorApplyCallback(
    val fragment: HairColorFragment,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (index) {
            0 -> {
                fragment.binding?.collapsibleView?.setVisibility(View.GONE)
            }
            else -> {
                // Any other index requires an ApplyType argument, else ClassCastException. CANCEL
                // returns the drawer bar to BRUSH and calls switchErasePaintView(false), CONFIRM
                // applies the changes through the main controller, and every other value does
                // nothing.
                when (it as ApplyType) {
                    ApplyType.CANCEL -> {
                        fragment.binding?.drawerBar?.setSelectionView(ToolMode.BRUSH)
                        fragment.switchErasePaintView(false)
                    }
                    ApplyType.CONFIRM -> fragment.beautifyMainController.applyChanges()
                    else -> {}
                }
            }
        }
    }
}
