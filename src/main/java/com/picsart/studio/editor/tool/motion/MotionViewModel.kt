package com.picsart.studio.editor.tool.motion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.picsart.studio.editor.core.ParcelablePath
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The motion tool's state: the path of the selected area, its option panel, the drag mode and its controls, each
 * with the live data that the screen shows it from.
 */
class MotionViewModel {
    /** When set, the next path result is skipped (and this cleared). */
    var skipNextPath = false

    /** Run when a path result is empty, if set. */
    var emptyPathCallback: (() -> Unit)? = null

    val processingLiveData = MutableLiveData<Boolean>()
    val hasSelectionLiveData: LiveData<Boolean> = MutableLiveData()
    val dragModeLiveData = MutableLiveData<Boolean>()
    val optionPanelLiveData = MutableLiveData<OptionPanelTag?>()
    val pathListLiveData: LiveData<List<ParcelablePath>> = MutableLiveData()
    val resetLiveData: LiveData<Boolean> = MutableLiveData()
    val controlsLiveData: LiveData<Boolean> = MutableLiveData()

    val dragModeDelegate: ReadWriteProperty<Any?, Boolean> = BooleanValue(false)
    private val pathResetDelegate: ReadWriteProperty<Any?, Boolean> = BooleanValue(false)
    private val controlsDelegate: ReadWriteProperty<Any?, Boolean> = BooleanValue(true)

    /** Whether the path was reset (emptied). */
    var pathWasReset: Boolean by pathResetDelegate

    /** Whether the tool's controls are enabled. */
    var controlsEnabled: Boolean by controlsDelegate

    /** Whether the selected area is dragged (moved) rather than drawn. */
    var dragMode: Boolean by dragModeDelegate

    private val selection = SelectionState()
    private var optionPanel: OptionPanelTag? = null

    /** The selected area's path, empty until one is applied. */
    var path = ParcelablePath()
        private set

    fun selectionState(): SelectionState = selection

    /** Takes path as the selected area; when select is set, the selection becomes active and is shown as such. */
    fun applyPath(path: ParcelablePath, select: Boolean) {
        this.path = path
        if (select) {
            selection.active = true
            (hasSelectionLiveData as MutableLiveData<Boolean>).postValue(true)
        }
    }

    /** Replaces the selected area's path. */
    fun replacePath(path: ParcelablePath) {
        this.path = path
    }

    fun showOptionPanel(tag: OptionPanelTag) {
        optionPanel = tag
    }

    fun optionPanelState(): OptionPanelTag? = optionPanel

    fun setPathReset(reset: Boolean) {
        pathWasReset = reset
    }

    fun resetState(): Boolean = pathWasReset

    fun updateControls(enabled: Boolean) {
        controlsEnabled = enabled
    }

    fun controlsState(): Boolean = controlsEnabled

    /** A Boolean kept as it was last set. */
    private class BooleanValue(private var value: Boolean) : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
            this.value = value
        }
    }

    /** Whether a selected area is active. */
    class SelectionState {
        var active = false
    }

    /** Which options the tool's panel shows: only the drag mode's, or all. */
    enum class OptionPanelTag {
        SHOW_DRAG_MODE,
        SHOW_ALL
    }

    companion object {
        /** The view model's delegated properties, in order: the path reset, the controls and the drag mode. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(MotionViewModel::pathWasReset, MotionViewModel::controlsEnabled, MotionViewModel::dragMode)
    }
}
