package garteto.events

/** What a tool's screen must redraw: its colour gauge (paint), its overlay, or both (refresh). */
sealed class ViewEvent {
    object ViewEventPaint : ViewEvent()

    object ViewEventOverlay : ViewEvent()

    object ViewEventRefresh : ViewEvent()
}
