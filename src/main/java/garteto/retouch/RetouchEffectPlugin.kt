/*
 * Attaches to a retouch fragment's lifecycle: after attachScope supplies a scope, the plugin
 * resolves a BindingsManager from it, binds the created view and keeps the top navigation view in
 * bindingsStore. Until attachScope runs, presenter is null, so resolving yields null and both
 * binding and clearing are skipped.
 */
package garteto.retouch

import android.view.View
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.picsart.effect.common.component.ComponentResolver
import com.picsart.effect.common.lifecycle.FragmentLifecyclePlugin
import garteto.imageview.BindingsManager
import garteto.imageview.BindingsStore
import garteto.reflect.KClassFactory
import garteto.scope.ComponentScope
import garteto.scope.ComponentScopeAware

class RetouchEffectPlugin(rootFragment: RetouchEffectFragment) :
    FragmentLifecyclePlugin<RetouchEffectFragment>(rootFragment), ComponentScopeAware {
    var presenter: ComponentResolver? = null
    val bindingsStore: BindingsStore = BindingsStore()

    fun clearBindings() {
        val bindingsManager = findBindingsManager()
        if (bindingsManager != null) {
            bindingsManager.clear()
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val bindingsManager = findBindingsManager()
        bindingsManager?.bind(2131363959, view)
        // The cast throws if no view has this id or if the view found is not a TopNavigationView.
        val titleView = view.findViewById<View>(2131367780)
        val navigationView = titleView as TopNavigationView
        bindingsStore.navigationView = navigationView
    }

    fun findBindingsManager(): BindingsManager? {
        val presenter = this.presenter
        return if (presenter != null) {
            // The manager is resolved again on each call rather than cached, so it follows
            // whichever scope was attached last.
            ComponentResolver.Defaults.resolve(
                presenter,
                KClassFactory.instance.create(BindingsManager::class.java),
                null,
                6
            ) as BindingsManager?
        } else {
            null
        }
    }

    override fun attachScope(scope: ComponentScope) {
        this.presenter = scope
    }
}
