/*
 * Handles one incoming value in one of two ways chosen by variant. Variant 0 reads the reshape
 * fragment's selected tool, shows a matching hint toast and, with resetMode, posts a delayed
 * follow-up. Any other variant treats the value as a Path for a MotionViewModel and updates its
 * path, drag mode, option panel, reset and control state. It posts each change to LiveData.
 */
package garteto.editor

import android.graphics.Path
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.appsflyer.internal.j
import com.beautify.studio.impl.reshape.presentation.ReshapeFragment
import com.beautify.studio.impl.reshape.presentation.ReshapeViewModel
import com.picsart.studio.editor.core.ParcelablePath
import com.picsart.studio.editor.tool.motion.MotionViewModel
import garteto.toast.ToastUtils
import org.koin.core.component.KoinComponent

class DispatchFunction(val target: KoinComponent, val resetMode: Boolean, val variant: Int) : Function1<Any?, Unit> {
    // Variant 0 shows the hint of the selected reshape tool; any other value handles a motion path result.
    override fun invoke(param: Any?) {
        val str: String?
        when (this.variant) {
            0 -> {
                ReshapeFragment.staticInit
                val fragment = this.target as ReshapeFragment
                val context = fragment.context
                // Without a context nothing is shown or posted.
                if (context != null) {
                    val model = fragment.provideViewModel()
                    val tool = model.selectedTool()
                    // The table value for the tool's ordinal picks the text: 2 gives one string, 3
                    // and 4 share another, 5 a third; any other value shows no toast and posts
                    // nothing.
                    val i = ReshapeViewModel.a.a[tool.ordinal]
                    if (i == 2) {
                        str = context.getString(2132021107)
                    } else if (i == 3) {
                        str = context.getString(2132021116)
                    } else if (i == 4) {
                        str = context.getString(2132021116)
                    } else if (i != 5) {
                        str = null
                    } else {
                        str = context.getString(2132021119)
                    }
                    if (str != null) {
                        ToastUtils.showToast(context, 3000, str)
                        if (this.resetMode) {
                            // Posted with the same 3000 passed to showToast; Handler() binds to
                            // the calling thread's Looper, so this must run on a thread that has
                            // one.
                            Handler().postDelayed(j(null, 1, model, context), 3000L)
                        }
                    }
                }
            }

            else -> {
                val path = param as Path?
                val viewModel = this.target as MotionViewModel
                // A set flag swallows exactly one result and is cleared, so the next result is
                // processed normally.
                if (viewModel.skipNextPath) {
                    viewModel.skipNextPath = false
                } else {
                    viewModel.processingLiveData.postValue(false)
                    if (path == null) {
                        // A null path clears the selection instead of applying anything.
                        viewModel.emptyPathCallback?.invoke()
                        (viewModel.hasSelectionLiveData as MutableLiveData<Boolean>).postValue(false)
                        viewModel.selectionState().active = false
                    } else {
                        viewModel.applyPath(ParcelablePath(path), true)
                        val properties = MotionViewModel.delegatedProperties
                        // The delegate is written before it is read back, so the posted drag-mode
                        // value is true.
                        viewModel.dragModeDelegate.setValue(viewModel, properties[2], true)
                        viewModel.dragModeLiveData.postValue(viewModel.dragModeDelegate.getValue(viewModel, properties[2]))
                        viewModel.showOptionPanel(MotionViewModel.OptionPanelTag.SHOW_DRAG_MODE)
                        viewModel.optionPanelLiveData.postValue(viewModel.optionPanelState())
                        if (this.resetMode) {
                            // In reset mode the applied path is replaced by an empty one, and an
                            // empty path list and the reset state are posted; otherwise the full
                            // option panel follows the drag-mode one.
                            viewModel.replacePath(ParcelablePath())
                            (viewModel.pathListLiveData as MutableLiveData<List<Any?>>).postValue(emptyList())
                            viewModel.setPathReset(true)
                            (viewModel.resetLiveData as MutableLiveData<Any?>).postValue(viewModel.resetState())
                        } else {
                            viewModel.showOptionPanel(MotionViewModel.OptionPanelTag.SHOW_ALL)
                            viewModel.optionPanelLiveData.postValue(viewModel.optionPanelState())
                        }
                        // Passes the inverse of resetMode, then posts the resulting controls
                        // state.
                        viewModel.updateControls(!this.resetMode)
                        (viewModel.controlsLiveData as MutableLiveData<Any?>).postValue(viewModel.controlsState())
                    }
                }
            }
        }
    }
}
