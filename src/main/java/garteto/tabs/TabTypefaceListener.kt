/*
 * Changes the typeface of a tab's label when the TabLayout calls back. a() applies the typeface
 * TypefaceLoader gives for R.integer.hide_password_duration, b() the one for
 * R.integer.design_snackbar_text_max_lines, and c() does nothing.
 */
package garteto.tabs

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.homebutton.tton.easytouci.R
import garteto.font.TypefaceLoader

class TabTypefaceListener(val tabLayout: TabLayout) : TabLayout.d_2 {

    override fun a(tab: TabLayout.g?) {
        tab?.let {
            // The tab is looked up again through tabLayout.i with its c value. Its label is taken
            // as child 1 of f, and the safe cast leaves it null, so nothing changes, when that
            // child is not a TextView.
            val selectedTab = tabLayout.i(it.c)
            val selectedTextView = selectedTab?.f?.getChildAt(1) as? TextView
            selectedTab?.f?.context?.let { context ->
                selectedTextView?.typeface =
                    TypefaceLoader.getTypeface(R.integer.hide_password_duration, context)
            }
        }
    }

    override fun b(tab: TabLayout.g?) {
        tab?.let {
            // Same lookup as in a(); a null tab, view or context skips the typeface change.
            val unselectedTab = tabLayout.i(it.c)
            val unselectedTextView = unselectedTab?.f?.getChildAt(1) as? TextView
            unselectedTab?.f?.context?.let { context ->
                unselectedTextView?.typeface =
                    TypefaceLoader.getTypeface(R.integer.design_snackbar_text_max_lines, context)
            }
        }
    }

    override fun c(tab: TabLayout.g?) {

    }

}
