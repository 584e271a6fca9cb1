package com.picsart.effect.common.lifecycle

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A piece of a tool screen's work that follows its fragment's lifecycle: the fragment calls each hook as it passes
 * that step.
 */
abstract class FragmentLifecyclePlugin<T : Fragment>(@JvmField val eventSink: T) {

    /** The fragment's view is made; the plugin looks up and keeps the views it works with. */
    open fun onViewCreated(view: View) {
        H(view)
    }

    /** [onViewCreated] under the shrunk name that some plugins override (MakeupPlugin). */
    open fun H(view: View) {
    }
}
