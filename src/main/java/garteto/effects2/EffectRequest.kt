package garteto.effects2

/**
 * The common base of the effect requests in this package (bindings, slots, records, wrapped items).
 */
abstract class EffectRequest
