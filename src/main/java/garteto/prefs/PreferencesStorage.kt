package garteto.prefs

import android.content.Context
import garteto.prefsconfig.PreferencesConfig

/** A store of values in the shared preferences file [preferencesName], opened from [context]. */
open class PreferencesStorage(val context: Context, override val preferencesName: String) : PreferencesConfig
