package garteto.debug

/** What the social API explained about its answers, for debugging. */
class ViewerDebugInfo {
    val explanations = mutableListOf<String?>()
}
