package garteto.e7

import com.google.gson.JsonElement
import garteto.Hg.j

/** The named member of the object (Gson's JsonObject.get), or null when it has none. */
internal fun j.t(name: String): JsonElement? = get(name)
