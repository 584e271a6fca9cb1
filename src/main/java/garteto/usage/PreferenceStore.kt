package garteto.usage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Counts how often a feature was used, under two counters, and signals the collector each time a
 * count still rises.
 */
interface PreferenceStore {
    suspend fun incrementAndEmitSecond(collector: FlowCollector<Unit>, feature: String)

    suspend fun incrementAndEmit(collector: FlowCollector<Unit>, feature: String)
}
