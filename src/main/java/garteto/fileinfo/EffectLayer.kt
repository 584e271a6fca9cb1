package garteto.fileinfo

/**
 * The effect layer of an editing session, into which a file info's effect is loaded.
 */
interface EffectLayer
