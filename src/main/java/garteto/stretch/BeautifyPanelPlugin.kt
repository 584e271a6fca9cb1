/*
 * Wires a beautify panel into a BodyEnhancementFragment's lifecycle. attach stores the component
 * scope, onViewCreated binds the panel layout and fills the shared PanelViews holder, and reset
 * clears those view references and the panel controller. The controller is looked up from the
 * stored scope on every call, so attach must run before onViewCreated or the panel is never
 * attached.
 */
package garteto.stretch

import android.view.View
import com.picsart.effect.common.component.ComponentScope
import com.picsart.effect.common.lifecycle.FragmentLifecyclePlugin
import com.picsart.studio.editor.beautify.main.BodyEnhancementFragment
import garteto.component.ComponentAttachable
import garteto.component.EffectComponent
import garteto.databinding.BeautifyPanelBinding
import garteto.panel.PanelController
import garteto.panel.PanelViews

class BeautifyPanelPlugin(fragment: BodyEnhancementFragment) :
    FragmentLifecyclePlugin<BodyEnhancementFragment>(fragment), ComponentAttachable {

    /**
     * Holds the panel's views between onViewCreated and reset; every field is nulled again by
     * reset.
     */
    val viewRefs = PanelViews()
    var panelComponent: ComponentScope? = null

    fun reset() {
        viewRefs.topNavigation = null
        viewRefs.contentLayout = null
        viewRefs.overlayView = null
        viewRefs.recyclerView = null
        getPanelController()?.clear()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val binding = BeautifyPanelBinding.bind(view.findViewById(R.id.beautifyPanelLayout))
        // Skipped without an error when no component has been attached yet.
        getPanelController()?.attachPanel(binding.panelContainer.id, view)
        viewRefs.contentLayout = view.findViewById(binding.contentLayout.id)
        viewRefs.recyclerView = view.findViewById(binding.recyclerView.id)
        viewRefs.topNavigation = binding.topNavigation
    }

    /**
     * Returns null while panelComponent is unset.
     */
    fun getPanelController(): PanelController? = panelComponent?.get(PanelController::class)

    override fun attach(component: EffectComponent) {
        panelComponent = component
    }
}
