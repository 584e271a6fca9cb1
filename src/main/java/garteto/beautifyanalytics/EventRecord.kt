package garteto.beautifyanalytics

/** What a tool event reports: the tool, the time spent in it, the device kind, its flags and the edit counts. */
data class EventRecord(
    val toolName: String,
    val timeElapsed: Long,
    val isTablet: Boolean,
    val flags: ActionFlags,
    val counts: EditActionCounts
)
