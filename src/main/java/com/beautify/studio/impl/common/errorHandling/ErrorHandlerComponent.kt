package com.beautify.studio.impl.common.errorHandling

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.effect.common.lifecycle.FragmentLifecyclePlugin
import garteto.analytics3.ToolSelection

/**
 * A tool screen's error handling: the fragment it shows errors over, the tool, and where the tool
 * selection goes; and what the screen does with the user's answer to an error (each null while the
 * screen does nothing for it): apply, prepare before the chooser opens, cancel or close. launcher
 * gives the tool's launcher of the chooser, once the screen has one.
 */
class ErrorHandlerComponent(
    val fragment: Fragment,
    val tools: BeautifyTools,
    val sink: Lazy<out MutableLiveData<ToolSelection>>
) : FragmentLifecyclePlugin<Fragment>(fragment) {

    var onApply: ((ApplyType) -> Unit)? = null

    var onPrepare: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null

    var onClose: (() -> Unit)? = null

    var launcher: Lazy<Any?> = lazyOf(null)

    /** The editor's shared state, through the tool's screen; null until the editor hands it over. */
    fun sharedViewModel(): BeautifySharedViewModel? = (fragment as? BeautifyBaseFragment)?.sharedViewModel()
}
