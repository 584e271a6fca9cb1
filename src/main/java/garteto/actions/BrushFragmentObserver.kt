package garteto.actions

import android.view.View
import androidx.lifecycle.Observer
import com.beautify.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.picsart.extensions.android.ViewExtensions

// kind 0 updates the top navigation bar, any other kind toggles the view's visibility
class BrushFragmentObserver(val fragment: BeautifyBrushFragment, val kind: Int) : Observer<Any?> {
    @Override
    override fun onChanged(obj: Any?) {
        // Any kind other than 0 takes the toggle branch, so a new kind must be matched above else.
        when (this.kind) {
            0 -> {
                val state = obj as Boolean?
                val binding = this.fragment.binding
                // A null binding drops the update; nothing retries it later.
                if (binding != null) {
                    TopNavigationView.updateButtons(binding.topNavigationView, state, null, 2)
                }
            }
            else -> {
                obj as Unit?
                val binding = this.fragment.binding
                if (binding != null) {
                    // Only a gone view is shown; a visible or invisible view is hidden.
                    if (binding.view.getVisibility() == View.GONE) {
                        ViewExtensions.setVisible(binding.view, true)
                    } else {
                        ViewExtensions.setVisible(binding.view, false)
                    }
                }
            }
        }
    }
}
