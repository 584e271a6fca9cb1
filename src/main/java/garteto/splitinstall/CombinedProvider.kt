package garteto.splitinstall

import garteto.splitservice.DependencyProvider

/** Provides the values of its three providers together, in order. */
class CombinedProvider(private val first: DependencyProvider, private val second: DependencyProvider, private val third: DependencyProvider) : DependencyProvider {
    override fun provide(): Any = listOf(first.get(), second.get(), third.get())
}
