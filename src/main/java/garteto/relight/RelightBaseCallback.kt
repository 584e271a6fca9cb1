package garteto.relight

/** A relight screen callback that holds the feature's [settings]. */
open class RelightBaseCallback(val settings: Any?) : RelightCallback
