package garteto.delegates

/** Kotlin's property delegate factory under the name that this package's users import. */
typealias DelegateFactory = kotlin.properties.Delegates
