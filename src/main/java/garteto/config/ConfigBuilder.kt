package garteto.config

/** A configuration that a block builds up; [enabled] is whether it starts switched on. */
class ConfigBuilder(@JvmField var enabled: Boolean)
