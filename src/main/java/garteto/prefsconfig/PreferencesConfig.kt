package garteto.prefsconfig

/** Which shared preferences file a store keeps its values in. */
interface PreferencesConfig {
    val preferencesName: String
}
