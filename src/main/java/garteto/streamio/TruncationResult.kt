package garteto.streamio

/** What a truncation pass cut: how many strings, and how many characters they lost. */
data class TruncationResult(val truncatedCount: Int, val truncatedChars: Int)
