package garteto.callbacks

import android.view.View
import com.beautify.studio.impl.relight.RelightFragment
import garteto.drawerstate.DrawerState

/**
 * A screen's callback on a value it observes; [kind] 2 is the relight's drawers' state: the light handle shows while
 * the drawers are shown over the photo ([value], the photo they are drawn over).
 */
class FragmentCallbacks(@JvmField val kind: Int, @JvmField val fragment: Any, @JvmField val value: Any?) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (kind) {
            2 -> (fragment as RelightFragment).binding?.lightHandle?.visibility = if (state == DrawerState.Shown) View.VISIBLE else View.GONE
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
