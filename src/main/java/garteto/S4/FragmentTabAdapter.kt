/*
 * Backs a pager with a mutable fragment list that callers fill directly, and the page count
 * follows the list's size.
 */
package garteto.S4

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import garteto.V1.BasePagerAdapter

class FragmentTabAdapter(fragmentManager: FragmentManager) :
    BasePagerAdapter(1, fragmentManager) {
    val fragments = arrayListOf<Fragment>()

    fun getFragment(position: Int) = fragments[position]

    override fun getCount() = fragments.size
}
