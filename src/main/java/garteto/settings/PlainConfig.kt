package garteto.settings

/** A tool config with no settings of its own, as a processing target carries it. */
open class PlainConfig
