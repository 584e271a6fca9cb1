package garteto.styles

/** Maps a styles tool's preset to its effect; the preset functions keep it beside their image. */
interface EffectMapper
