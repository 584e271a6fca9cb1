package com.picsart.maintabs

import android.widget.FrameLayout
import garteto.tabs.TabContent

/** Puts a main tab's content into the container that shows it, under the tab's tag. */
interface MainTabsBinder {
    fun bindContainer(container: FrameLayout, content: TabContent, tag: String)
}
