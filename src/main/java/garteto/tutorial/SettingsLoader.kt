package garteto.tutorial

/** Loads the tutorial header of the current session; null when the session has none. */
interface SettingsLoader {
    fun load(): HeaderText?
}
