package garteto.usage

import garteto.state.Collector

/**
 * Counts how often a feature was used, under two counters, and signals the collector each time a
 * count still rises.
 */
interface PreferenceStore {
    suspend fun incrementAndEmitSecond(collector: Collector, feature: String)

    suspend fun incrementAndEmit(collector: Collector, feature: String)
}
