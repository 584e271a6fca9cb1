package garteto.iA

import com.google.gson.JsonElement
import com.google.gson.JsonObject

// Gson's JsonObject and JsonElement members under the shrunk names that LayerLayout calls.

/** The object's members, a live map (JsonObject.asMap). */
internal val JsonObject.a: MutableMap<String, JsonElement>
    get() = asMap()

/** The named member, or null when there is none (JsonObject.get). */
internal fun JsonObject.t(name: String): JsonElement? = get(name)

/** Adds a number member (JsonObject.addProperty). */
internal fun JsonObject.q(name: String, value: Number) = addProperty(name, value)

/** Adds an element member (JsonObject.add). */
internal fun JsonObject.o(name: String, value: JsonElement?) = add(name, value)

/** Drops the named member (JsonObject.remove). */
internal fun JsonObject.x(name: String): JsonElement? = remove(name)

/** The element as an object (JsonElement.getAsJsonObject); a missing element throws. */
internal fun JsonElement?.j(): JsonObject = this!!.asJsonObject

/** The element as a float (JsonElement.getAsFloat); a missing element throws. */
internal fun JsonElement?.f(): Float = this!!.asFloat
