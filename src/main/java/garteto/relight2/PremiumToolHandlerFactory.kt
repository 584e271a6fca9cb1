/*
 * Stateless factory that passes its arguments, unchanged and in order, to the
 * PremiumToolHandlerComponent constructor and returns the new component.
 */
package garteto.relight2

import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.presentation.lifecycle.PremiumToolHandlerComponent
import com.beautify.studio.settings.entity.BeautifyTools

object PremiumToolHandlerFactory {
    fun createPremiumToolHandler(fragment: Fragment, beautifyTool: BeautifyTools, s: String, s1: String, function0: Function0<*>, params: PremiumToolParams): PremiumToolHandlerComponent {
        return PremiumToolHandlerComponent(fragment, beautifyTool, s, s1, function0, params)
    }
}
