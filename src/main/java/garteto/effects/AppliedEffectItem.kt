package garteto.effects

/**
 * An applied effect item that a tool hands to the editor with its result (the crop tool's bitmap source, say).
 */
interface AppliedEffectItem
