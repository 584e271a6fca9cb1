/*
 * Connects a settings seek bar to the retouch view model and canvas. Each progress change is saved
 * in the view model's state handle, turned into an intensity fraction and redrawn, while a drag is
 * bracketed by a preview on the retouch model that starts at touch start and ends at touch stop.
 */
package garteto.retouch

import android.widget.SeekBar
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.picsart.studio.view.SettingsSeekBar
import garteto.databinding.RetouchControls

class RetouchSeekListener(val fragment: RetouchEffectFragment, val controls: RetouchControls) :
    SettingsSeekBar.OnProgressListener {

    private companion object {
        // Strings are stored XOR-encoded and decoded on use.
        private val ENCODED = shortArrayOf(
            9222, 9238, 9233, 9239, 9228, 9275, 9239, 9229, 9246, 9217, 9275, 9231, 9217, 9245,
            2995, 3067, 3047, 3046, 3068, 2993
        )

        /**
         * XORs the shorts from start up to end with key, so decode(0, 14, ...) reads the first
         * fourteen entries.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        val fragment = this.fragment
        val c = fragment.requireViewModel()
        val maxValue = controls.seekBar.max
        (c as BeautifyBaseViewModel).stateHandle.put(progress, decode(0, 14, 9316))
        // Intensity is progress divided by the bar's max, so 40 out of 100 gives 0.4.
        c.setIntensity(progress.toFloat() / maxValue)
        controls.seekBar.setValue(progress.toString())
        fragment.canvasState.canvasView?.invalidate()
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        val fragment = this.fragment
        val m = fragment.canvasState
        var width = fragment.requireViewModel().widthPercent()
        var height = fragment.requireViewModel().heightPercent()
        val currentValue = fragment.requireViewModel().currentValue()
        val view = m.canvasView
        if (view != null) {
            val retouchModel = m.retouchModel
            if (retouchModel != null) {
                // In brush mode both percentages are forced to 100, so after the division below
                // startPreview receives 1.0 for each.
                if (retouchModel.getToolMode() == ToolMode.BRUSH) {
                    width = 100
                    height = 100
                }
                val viewWidth = view.width
                val viewHeight = view.height
                val scale = 100f
                // Intensity and percentages are divided by 100, so a value of 50 arrives as 0.5;
                // no preview starts if the canvas view or retouch model is null.
                retouchModel.startPreview(
                    viewWidth, viewHeight,
                    currentValue / scale, width / scale, height / scale, m.matrixData
                )
            }
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        val m = fragment.canvasState
        // Both calls are skipped when the model or the view is null.
        m.retouchModel?.endPreview()
        m.canvasView?.postInvalidate()
    }
}
