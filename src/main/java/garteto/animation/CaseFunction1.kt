/*
 * A function object bound to a RedEyeFragment. Selector 0 wires an ActionSet's apply, value-change
 * and close callbacks to the fragment, each with selector 1, and any other selector closes the
 * red-eye tool.
 */
package garteto.animation

import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.actions.ActionSet
import unnamed.ApplyCallback
import unnamed.CloseCallback
import unnamed.ValueChangedCallback

class CaseFunction1(val fragment: RedEyeFragment, val id: Int) :
  Function1<Any?, Unit> {
  override fun invoke(obj: Any?) {
    when (id) {
      0 -> {
        val actionSet = obj as ActionSet
        actionSet.onApply = ApplyCallback(fragment, 1)
        actionSet.onValueChanged = ValueChangedCallback(fragment, 1)
        actionSet.onClose = CloseCallback(fragment, 1)
        return
      }
      else -> {
        // This call always runs, while the shared model is told of the closing only when it is
        // present.
        fragment.parentFragmentManager.Z()
        val model: BeautifySharedViewModel? = fragment.sharedViewModel()
        if (model != null) {
          model.onToolClosed(BeautifyTools.RED_EYE_REMOVAL)
        }

        return
      }
    }
  }
}
