package garteto.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ds.cascade.molecules.bottomsheet.CascadeBottomSheet
import io.sentry.util.c

open class ColoredBottomSheet : CascadeBottomSheet() {

    override fun createContentView(context: Context): View {
        val cascadeBottomSheet = View(context)
        // -65536 is opaque red (0xFFFF0000). Width -2 is WRAP_CONTENT.
        cascadeBottomSheet.setBackgroundColor(-65536)
        cascadeBottomSheet.setLayoutParams(ViewGroup.LayoutParams(-2, c.y(300.0f)))
        return cascadeBottomSheet
    }
}
