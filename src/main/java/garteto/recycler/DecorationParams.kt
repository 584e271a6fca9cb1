/*
 * Carries the orientation, optional spacing and enabled flag that configure a list.
 */
package garteto.recycler

import com.beautify.uicomponents.progressview.itemDecorator.Orientation

data class DecorationParams(val orientation: Orientation, val spacing: Int?, val enabled: Boolean)
