package garteto.beautifyanalytics

/** Which of a tool's modes the user worked in: the automatic (AI) one, the manual one. */
data class ActionFlags(val autoUsed: Boolean, val manualUsed: Boolean)
