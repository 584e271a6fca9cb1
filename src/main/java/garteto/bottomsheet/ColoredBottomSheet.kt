/*
 * Supplies a bottom sheet whose content is a single red View, with its width wrapping content and
 * its height taken from c.y(300.0f).
 */
package garteto.bottomsheet

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.ds.cascade.molecules.bottomsheet.CascadeBottomSheet
import io.sentry.util.c

open class ColoredBottomSheet : CascadeBottomSheet() {

    override fun createContentView(context: Context): View {
        val cascadeBottomSheet = View(context)
        cascadeBottomSheet.setBackgroundColor(Color.RED)
        cascadeBottomSheet.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, c.y(300.0f)))
        return cascadeBottomSheet
    }
}
