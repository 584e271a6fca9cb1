package garteto.Hg

/**
 * Gson's JSON object under the short name that the look and preset models use for their raw
 * params; Gson fills it and reads it as its own.
 */
typealias j = com.google.gson.JsonObject
