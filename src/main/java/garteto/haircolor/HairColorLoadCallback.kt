/*
 * Dispatches three hair-color fragment callbacks by index. Index 0 applies a loaded bitmap
 * together with the shared transform matrix rescaled to the source bitmap's width. Index 1
 * releases the tool controller and closes the HAIR_COLOR tool. Any other index wires the reset,
 * confirm, color and error handlers of an ActionSet to this fragment.
 */
package garteto.haircolor

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.actions.ActionSet
import garteto.coloractions.ColorActionCallback
import garteto.confirmactions.ConfirmAction
import garteto.resetactions.ResetAction

// [index] selects which of the fragment's callbacks this instance runs.
class HairColorLoadCallback(
    val fragment: HairColorFragment,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (index) {
            0 -> {
                val bitmap = it as Bitmap
                fragment.getBeautifySharedModel()?.let { beautifySharedModel ->
                    val bitmapHolder = beautifySharedModel.sourceBitmap()
                    // The shared transform is copied into a new Matrix, so the prescale below
                    // leaves the shared one unchanged; source is null when no transform is set.
                    val source = fragment.getBeautifySharedModel()?.transformMatrix
                        ?.let { Matrix(it) }
                        ?.apply {
                            // Maps the loaded bitmap's width onto the source's, e.g. source 2000
                            // px wide and loaded bitmap 500 px wide gives 4; a zero-width bitmap
                            // gives Infinity.
                            val scale = bitmapHolder.getWidth().toFloat() / bitmap.width
                            preScale(scale, scale)
                        }
                    fragment.applyBitmap(bitmap, source)
                    // The fragment's matrix is overwritten only when a transform existed;
                    // otherwise it keeps its previous value while applyBitmap receives null.
                    source?.let { fragment.matrix.set(it) }
                }
            }
            1 -> {
                fragment.getBeautifySharedModel()?.toolController?.release()
                fragment.parentFragmentManager.Z()
                fragment.getBeautifySharedModel()?.closeTool(BeautifyTools.HAIR_COLOR)
            }
            else -> {
                val actionSet = it as ActionSet
                actionSet.onReset = ResetAction(fragment, 14)
                actionSet.onConfirm = ConfirmAction(fragment, 17)
                actionSet.onColorAction = ColorActionCallback(fragment, 21)
                // This error handler hides progress on every error and shows the mapped error only
                // while the drawer is in AUTO mode.
                actionSet.onError = HairColorErrorCallback(fragment, 0)
            }
        }
    }
}
