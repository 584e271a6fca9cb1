package garteto.a2

/** The owner of a lifecycle (androidx's LifecycleOwner), which a fragment or an activity is. */
typealias h = androidx.lifecycle.LifecycleOwner
