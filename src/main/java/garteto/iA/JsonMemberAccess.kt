package garteto.iA

import com.google.gson.JsonElement
import garteto.Hg.j

// Gson's JsonObject and JsonElement members under the shrunk names that LayerLayout calls.

/** The object's members, a live map (JsonObject.asMap). */
internal val j.a: MutableMap<String, JsonElement>
    get() = asMap()

/** The named member, or null when there is none (JsonObject.get). */
internal fun j.t(name: String): JsonElement? = get(name)

/** Adds a number member (JsonObject.addProperty). */
internal fun j.q(name: String, value: Number) = addProperty(name, value)

/** Adds an element member (JsonObject.add). */
internal fun j.o(name: String, value: JsonElement?) = add(name, value)

/** Drops the named member (JsonObject.remove). */
internal fun j.x(name: String): JsonElement? = remove(name)

/** The element as an object (JsonElement.getAsJsonObject); a missing element throws. */
internal fun JsonElement?.j(): j = this!!.asJsonObject

/** The element as a float (JsonElement.getAsFloat); a missing element throws. */
internal fun JsonElement?.f(): Float = this!!.asFloat
