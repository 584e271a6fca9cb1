/*
 * Builds an ErrorHandlerComponent from a fragment, its tool set and a lazily obtained live-data
 * sink of ToolSelection values, adding no logic of its own.
 */
package garteto.analytics3

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.common.errorHandling.ErrorHandlerComponent
import com.beautify.studio.settings.entity.BeautifyTools

object ErrorHandlerFactory {
    @JvmStatic
    fun createComponent(
        fragment: Fragment,
        tools: BeautifyTools,
        sink: Lazy<out MutableLiveData<ToolSelection>>
    ): ErrorHandlerComponent = ErrorHandlerComponent(fragment, tools, sink)
}
