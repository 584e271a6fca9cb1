package garteto.effects2

/**
 * The settings screen state that bindings, slots, records, chunks and indexes are keyed on.
 */
class SettingsState
