package garteto.preferences

/** The store of the metrics settings that the app keeps in its preferences. */
class PreferenceStore
