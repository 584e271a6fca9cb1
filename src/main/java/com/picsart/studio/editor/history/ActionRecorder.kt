package com.picsart.studio.editor.history

/** Records done actions into an editing session's history. */
class ActionRecorder {
    // Adds action to the end of session's history.
    fun record(action: Any, session: HistorySession) {
        session.actions.add(action)
    }
}
