package garteto.jsonbuilders

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

// Gson's JsonObject and JsonArray members under the shrunk names that JsonBuildersKt calls.

/** Drops the named member (JsonObject.remove). */
internal fun JsonObject.x(name: String): JsonElement? = remove(name)

/** Adds a number member (JsonObject.addProperty). */
internal fun JsonObject.q(name: String, value: Number) = addProperty(name, value)

/** Adds a boolean member (JsonObject.addProperty), the value given first. */
internal fun JsonObject.p(value: Boolean, name: String) = addProperty(name, value)

/** Adds a string member (JsonObject.addProperty). */
internal fun JsonObject.r(name: String, value: String) = addProperty(name, value)

/** Adds an element member (JsonObject.add). */
internal fun JsonObject.o(name: String, value: JsonElement?) = add(name, value)

/** Appends a string (JsonArray.add). */
internal fun JsonArray.p(value: String) = add(value)

/** Appends a number (JsonArray.add). */
internal fun JsonArray.o(value: Number) = add(value)

/** Appends an element (JsonArray.add). */
internal fun JsonArray.q(value: JsonElement?) = add(value)

/** The array's elements, a live list (JsonArray.asList). */
internal val JsonArray.a: MutableList<JsonElement>
    get() = asList()
