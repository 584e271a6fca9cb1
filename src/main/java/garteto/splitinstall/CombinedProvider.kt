package garteto.splitinstall

import garteto.splitservice.Provider2

/** Provides the values of its three providers together, in order. */
class CombinedProvider(private val first: Provider2, private val second: Provider2, private val third: Provider2) : Provider2 {
    override fun provide(): Any = listOf(first.get(), second.get(), third.get())
}
