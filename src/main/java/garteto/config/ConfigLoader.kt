package garteto.config

import android.content.Context

/** Loads a [Config] with the app's context. */
class ConfigLoader(val context: Context, val config: Config)
