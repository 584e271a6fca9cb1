package garteto.Nc0

/** An adapter (an observer or callback around a Kotlin function) that gives the function it wraps, under its short name. */
typealias k = kotlin.jvm.internal.FunctionAdapter
