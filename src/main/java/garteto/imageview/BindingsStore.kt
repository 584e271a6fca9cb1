package garteto.imageview

import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView

/**
 * The views of a tool screen that its plugin keeps once the view is made.
 */
class BindingsStore {
    var navigationView: TopNavigationView? = null
}
