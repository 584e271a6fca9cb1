package garteto.e7

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The named member of the object (Gson's JsonObject.get), or null when it has none. */
internal fun JsonObject.t(name: String): JsonElement? = get(name)
