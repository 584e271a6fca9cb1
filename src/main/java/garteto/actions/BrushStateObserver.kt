/*
 * Reacts to LiveData values for a brush fragment, choosing its branch by the kind fixed at
 * construction. One branch passes a nullable Boolean to the top navigation bar. The other treats
 * the value as a brush result: a successful bitmap is scaled into the view model's current brush
 * stroke and applied, result LiveData is signalled and a flag is stored; any other result shows a
 * toast if the fragment still has a context.
 */
package garteto.actions

import android.graphics.Bitmap

import androidx.lifecycle.Observer

import com.beautify.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.beautify.studio.impl.common.presentation.BrushResultState

import garteto.beautify6.BeautifyUtilsKt

// kind 0 updates the top navigation bar, any other kind handles a brush result
class BrushStateObserver(val fragment: BeautifyBrushFragment, val kind: Int) : Observer<Any?> {
    @Override
    override fun onChanged(obj: Any?) {
        when (this.kind) {
            0 -> {
                val state = obj as Boolean?
                val binding = this.fragment.binding
                if (binding != null) {
                    // The Boolean fills the second state slot with the first left null and mode 1;
                    // with no binding the update is skipped.
                    TopNavigationView.updateButtons(binding.topNavigationView, null, state, 1)
                }
            }
            else -> {
                // A null value or any state other than Success falls to the else branch and shows
                // the toast.
                val brushResultState = obj as BrushResultState?
                if (brushResultState is BrushResultState.Success) {
                    val bitmap = brushResultState.bitmap
                    if (bitmap != null) {
                        val brushViewModel = this.fragment.obtainViewModel()
                        val brushStroke = brushViewModel.brushStroke
                        if (brushStroke != null) {
                            // Scaling to the stroke's own size, with filtering on, lets the result
                            // cover the stroke exactly, e.g. a 512×512 result over a 1024×768
                            // stroke becomes 1024×768.
                            val createScaledBitmap = Bitmap.createScaledBitmap(bitmap, brushStroke.bitmap.getWidth(), brushStroke.bitmap.getHeight(), true)
                            BeautifyUtilsKt.drawBitmap(brushStroke.bitmap, createScaledBitmap)
                            // The stroke bitmap is applied before resultLiveData is set, so it
                            // already holds the drawn result when that value is dispatched.
                            brushViewModel.applyBitmap(brushStroke.bitmap)
                            brushViewModel.resultLiveData.setValue(Unit)
                            // Stores true under a key decoded from table entries 27 to 43.
                            brushViewModel.stateStore.put(true, decode(27, 44, 961))
                        }
                    }
                } else {
                    val context = this.fragment.getContext()
                    if (context != null) {
                        this.fragment.obtainViewModel()
                        BeautifyUtilsKt.showToast(context, 6000, context.getResources().getString(2132018586))
                    }
                }
            }
        }
    }

    companion object {
        private val ENCODED = shortArrayOf(
            12021, 12025, 12011, 12019, 10258, 10243, 10260, 10256, 10245, 10260, 10274, 10258,
            10256, 10269, 10260, 10261, 10291, 10264, 10245, 10268, 10256, 10241, 10329, 10335, 10335, 10335, 10328,
            928, 948, 949, 942, 926, 946, 932, 934, 940, 932, 943, 949, 926, 948, 946, 932, 933, 1252, 1256, 1257, 1267,
            1250, 1279, 1267, 1778, 1776, 1761, 1734, 1761, 1767, 1788, 1787, 1778, 1725, 1723, 1723, 1723, 1724
        )

        /**
         * Each output char is one table entry XOR key, taken from start up to end minus one; end
         * past the table size throws.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
