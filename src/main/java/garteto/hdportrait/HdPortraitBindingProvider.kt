/*
 * Supplies one of two values on demand for the HD portrait fragment, with mode choosing which one.
 * Mode 0 looks up the HD_PORTRAIT entry in the shared view model's tool configs and returns its
 * settings, falling back to a default. Any other mode binds the header container in the fragment's
 * view.
 */
package garteto.hdportrait

import com.beautify.studio.impl.R
import com.beautify.studio.impl.auto.HdPortraitFragment
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.databinding.LottieOverlayBinding
import garteto.toolsettings.HdPortraitSettings

class HdPortraitBindingProvider(val fragment: HdPortraitFragment, val mode: Int) : Function0<Any> {

    // mode selects which of the merged providers runs.
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val model = fragment.sharedViewModel()
                var settings: HdPortraitSettings? = null
                val toolSettings = if (model != null) {
                    val tool = BeautifyTools.HD_PORTRAIT
                    val entry = model.toolConfigs.find(tool)
                    if (entry != null) {
                        entry.settings
                    } else {
                        null
                    }
                } else {
                    null
                }
                // If there is no model or no entry, or the settings are of another type, settings
                // stays null and HdPortraitSettings(0) is returned.
                if (toolSettings is HdPortraitSettings) {
                    settings = toolSettings
                }
                return settings ?: HdPortraitSettings(0)
            }
            else -> {
                // requireView throws when the fragment has no view, so this branch works only once
                // the view exists.
                val binding = LottieOverlayBinding.bind(fragment.requireView().findViewById(R.id.headerContainer))
                return binding
            }
        }
    }
}
