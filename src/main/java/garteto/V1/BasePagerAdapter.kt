package garteto.V1

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import garteto.S4.FragmentTabAdapter

/**
 * A pager of fragments, one a page, kept by [fragmentManager] under [behavior] (1: only the current page's fragment
 * is resumed). Its one subclass, [FragmentTabAdapter], holds the pages and answers each position's fragment.
 */
abstract class BasePagerAdapter(behavior: Int, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, behavior) {

    override fun getItem(position: Int): Fragment = (this as FragmentTabAdapter).getFragment(position)
}
