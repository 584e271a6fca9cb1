package garteto.config

/** Settings of a palette carousel: the colour adapter keeps them beside its colours. */
class PaletteConfig
