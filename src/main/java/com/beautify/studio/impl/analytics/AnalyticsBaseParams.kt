package com.beautify.studio.impl.analytics

/**
 * The parameters that every beautify analytics event carries: the editor session, the overlay
 * session, where the editor was opened from, and the source.
 */
data class AnalyticsBaseParams(
    val editorSid: String,
    val overlaySessionId: String,
    val origin: String,
    val source: String,
)
