package garteto.presets

import garteto.Hg.j

/** The preset's raw params as JSON text (Gson's JsonObject.toString). */
internal fun j.s(): String = toString()
