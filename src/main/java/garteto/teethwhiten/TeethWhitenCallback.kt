/*
 * Handles results delivered to a TeethWhitenFragment. On success it switches the overlay drawer to
 * DRAWERS drawing, redraws it and forwards the bitmap to the fragment's onBitmap callback. On
 * failure it clears the loading state and emits a mapped error only while the tool is in AUTO
 * mode.
 */
package garteto.teethwhiten

import android.graphics.Bitmap
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.errorHandling.AiToolMode
import com.beautify.studio.impl.teethWhiten.presentation.TeethWhitenFragment

// Kind 0 handles a new bitmap; any other kind handles an error.
class TeethWhitenCallback(fragment: TeethWhitenFragment, kind: Int) : Function1<Any?, Unit> {
    @JvmField val fragment: TeethWhitenFragment
    @JvmField val kind: Int

    init {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a Bitmap throws ClassCastException here.
                val bitmap: Bitmap = any as Bitmap
                val fragmentViewState = fragment.viewState
                if (fragmentViewState != null) {
                    val overlayDrawerView = fragmentViewState.overlayDrawerView
                    if (overlayDrawerView != null) {
                        overlayDrawerView.setDrawType(DrawType.DRAWERS)
                    }
                }
                // viewState is read again, so a null state or drawer view skips only the redraw.
                val viewState = fragment.viewState
                if (viewState != null) {
                    val view = viewState.overlayDrawerView
                    if (view != null) {
                        view.invalidate()
                    }
                }
                // The bitmap is forwarded even when viewState or its drawer view is null; only the
                // drawer updates are skipped.
                fragment.bitmapCallbacks.onBitmap.invoke(bitmap)
            }
            else -> {
                // A value that is not a Throwable throws ClassCastException here.
                val throwable = any as Throwable
                TeethWhitenFragment.setLoading(fragment, false)
                val viewModel = fragment.getViewModel()
                // In any other tool mode the error is dropped after loading is cleared.
                if (viewModel.toolModeState.currentToolMode() == ToolMode.AUTO) {
                    viewModel.emitError(viewModel.toolDependencies.errorMapper.map(throwable, AiToolMode.AUTO_MODE))
                }
            }
        }
    }
}
