package garteto.beautifyanalytics

/** The flags of a tool event: the tool's own flag, and whether the event is a pip event (not in AI mode). */
data class ActionFlags(val toolFlag: Boolean, val pipEvent: Boolean)
