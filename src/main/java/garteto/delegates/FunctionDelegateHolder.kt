package garteto.delegates

/** An adapter (an observer or callback around a Kotlin function) that gives the function it wraps. */
typealias FunctionDelegateHolder = kotlin.jvm.internal.FunctionAdapter
