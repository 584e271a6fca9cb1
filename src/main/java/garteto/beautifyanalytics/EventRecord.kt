package garteto.beautifyanalytics

/**
 * What a tool event reports: the tool, the time spent in it, whether the screen was in landscape (a tablet), which
 * modes were used, the edit counts and, for the red-eye tool, the eyes added by hand.
 */
data class EventRecord(
    val name: String,
    val durationMs: Long,
    val persistent: Boolean,
    val details: ActionFlags,
    val source: EditActionCounts,
    val label: String? = null
)
