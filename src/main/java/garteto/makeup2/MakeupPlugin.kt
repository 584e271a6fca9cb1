/*
 * Connects the makeup fragment's lifecycle to its view bindings. When H gets the root view, it
 * binds the bottom navigation through a BindingsManager resolved from pluginHost, then stores the
 * top navigation view, slide-up container and two lists in pageState. clearState undoes both: it
 * nulls those four references and clears a BindingsManager resolved the same way. pluginHost is
 * set only in attachController, so if that has not run first, the manager steps are skipped.
 */
package garteto.makeup2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.picsart.effect.common.component.ComponentResolver
import com.picsart.effect.common.lifecycle.FragmentLifecyclePlugin
import com.picsart.studio.editor.beautify.main.MakeupFragment
import garteto.effect2.KoinFragmentPlugin
import garteto.effect2.LifecycleBinder
import garteto.imageview.BindingsManager
import garteto.imageview.BindingsStore

class MakeupPlugin(fragment: MakeupFragment) : FragmentLifecyclePlugin<MakeupFragment>(fragment), LifecycleBinder {

    var pluginHost: ComponentResolver? = null
    /**
     * Holds the views found in H for other code to read, and stays empty until H runs; clearState
     * nulls all four fields but keeps the same store instance.
     */
    val pageState = BindingsStore()

    // region Cleanup

    fun clearState() {
        val state = pageState
        state.navigationView = null
        state.container = null
        state.recyclerView = null
        state.secondRecyclerView = null

        pluginHost
            ?.let {
                val kClass = BindingsManager::class
                // Uses the same resolve arguments as H, and the result is cast as nullable, so a
                // missing manager skips clear.
                ComponentResolver.Defaults.resolve(it, kClass, null, 6) as BindingsManager?
            }
            ?.clear()
    }

    // endregion

    // region View Binding

    override fun H(view: View) {
        super<FragmentLifecyclePlugin>.H(view)

        // Binding happens only after the superclass has handled the view, and only when
        // attachController has already supplied a host.
        pluginHost
            ?.let {
                val kClass = BindingsManager::class
                ComponentResolver.Defaults.resolve(it, kClass, null, 6) as BindingsManager?
            }
            ?.bind(com.picsart.studio.editor.R.id.bottomNavigation, view)

        val navView: TopNavigationView = view.findViewById(com.picsart.studio.editor.R.id.topNavigationView)
        val scrollContainer = view.findViewById<ViewGroup>(com.picsart.studio.editor.R.id.flSlideUp)

        pageState.container = scrollContainer
        pageState.recyclerView = view.findViewById<RecyclerView>(com.picsart.studio.editor.R.id.listView)
        pageState.secondRecyclerView = view.findViewById<RecyclerView>(com.picsart.studio.editor.R.id.hairColorListView)

        navView.getButtonBrush()

        pageState.navigationView = navView
    }

    // endregion

    override fun attachController(controller: KoinFragmentPlugin) {
        pluginHost = controller
    }
}
