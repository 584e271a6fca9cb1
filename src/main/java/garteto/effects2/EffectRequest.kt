package garteto.effects2

/**
 * The common base of the effect requests in this package (bindings, slots, records, wrapped items).
 */
abstract class EffectRequest {
    /** Whether the effect is applied; a tool turns it on when it hands the request over. */
    var enabled: Boolean = false
}
