/*
 * Single click listener whose kind picks one of four handlers for the target it was built with.
 * Kind 0 rebuilds the track selection parameters without some renderer overrides, kind 1
 * dispatches a Clicked action to the controller's view model, and kind 2 reports an action click
 * to the snackbar's event receiver. Any other kind shows a tooltip for the upload requirements
 * fragment. The target is cast to the type its kind expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package garteto.ue

import android.util.SparseArray
import android.view.Gravity
import android.view.View
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.c
import com.homebutton.tton.easytouci.R
import com.picsart.editor.aiavatar.requirement.ui.UploadRequirementsFragment
import com.picsart.pinterest.PinterestActions
import com.picsart.pinterest.PinterestController
import garteto.Fb.TooltipFactory
import garteto.snackbar.SnackbarEvent
import garteto.snackbar.SnackbarView

class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as c.a).run {
                val m = this.m
                val trackSelector = m.l0
                if (trackSelector != null) {
                    val parameters = trackSelector.b()
                    // Each per-renderer map is copied into a new HashMap, so removing entries
                    // below never alters the SparseArray H of the current parameters.
                    val selectionOverrides = SparseArray<Map<TrackGroupArray, SelectionOverride?>>()
                    for (index in 0 until parameters.H.size()) {
                        selectionOverrides.put(parameters.H.keyAt(index), HashMap(parameters.H.valueAt(index)))
                    }

                    // The flags are cloned and passed through with their values unchanged.
                    val rendererDisabledFlags = parameters.I.clone()
                    // For each renderer index in i, a non-empty override map is dropped; empty or
                    // absent entries stay. Example: with i = [0, 2] and overrides stored at 0 and
                    // 1, only index 1 keeps its overrides.
                    for (rendererIndex in (this@run as c.k).i) {
                        // Clear the renderer's selection overrides
                        selectionOverrides.get(rendererIndex)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { rendererOverrides ->
                                selectionOverrides.remove(rendererIndex)
                            }
                    }

                    // Builds a new parameters object from the old one's values plus the edited
                    // overrides and cloned flags, and hands it to l0.g.
                    m.l0!!.g(
                        DefaultTrackSelector.Parameters(
                            parameters.g, parameters.h, parameters.i, parameters.j, parameters.k,
                            parameters.l, parameters.m, parameters.n, parameters.o, parameters.p,
                            parameters.q, parameters.r, parameters.s, parameters.t, parameters.u,
                            (parameters as TrackSelectionParameters).a,
                            (parameters as TrackSelectionParameters).b,
                            parameters.v, parameters.w, parameters.x, parameters.y, parameters.z,
                            parameters.A, parameters.B,
                            (parameters as TrackSelectionParameters).c,
                            (parameters as TrackSelectionParameters).d,
                            (parameters as TrackSelectionParameters).e,
                            (parameters as TrackSelectionParameters).f,
                            parameters.C, parameters.D, parameters.E, parameters.F, parameters.G,
                            selectionOverrides, rendererDisabledFlags
                        )
                    )
                }

                // Update the sub text of the second settings entry
                val text = m.resources.getString(2132018568)
                m.g0.j[1] = text
                // The text update and this dismiss run whether or not l0 was null.
                m.i0.dismiss()
            }
            // The clicked view is not used here.
            1 -> (target as PinterestController).run {
                viewModel.dispatch(PinterestActions.Clicked)
            }
            2 -> (target as SnackbarView).run {
                // If eventReceiver is null, the click is dropped.
                eventReceiver?.b(SnackbarEvent.ActionClicked())
            }
            else -> (target as UploadRequirementsFragment).run {
                // Any kind other than 0, 1 or 2, negatives included, lands here; the upload flag
                // is set before the tooltip is built.
                target.uploadRequested = true
                val avatarSettingsState = target.viewModelLazy.value
                // The routeRawText of the item d0() returns from the screens list is passed to
                // buildTooltip together with the clicked view.
                val firstScreenTitle = avatarSettingsState.screens.items().d0().routeRawText
                TooltipFactory.instance()
                    .buildTooltip(null, context, view, firstScreenTitle, null)
                    .apply {
                        // Every property is set before show() is called.
                        gravity = Gravity.BOTTOM
                        backgroundColor = this.context.getColor(R.dimen.m3_btn_stroke_size)
                        dismissOnTouch = false
                        showArrow = true
                        show()
                    }

            }
        }
    }
}
