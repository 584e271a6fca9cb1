package garteto.provider

/** Provides a value that a definition is made with: an [InstanceProvider] under the name that its users import. */
fun interface ContextProvider : InstanceProvider
