package garteto.util4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** Adds the observer to the lifecycle (androidx Lifecycle's addObserver). */
internal fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
