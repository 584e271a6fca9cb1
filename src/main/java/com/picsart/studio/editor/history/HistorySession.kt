package com.picsart.studio.editor.history

/** An editing session's history: the actions done in it, oldest first. */
class HistorySession {
    val actions: MutableList<Any> = ArrayList()

    // The history as it is now, a copy that later actions do not change.
    fun historyData(): List<Any> = ArrayList(actions)
}
