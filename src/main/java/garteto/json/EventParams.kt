package garteto.json

/** Gson's JSON object under the name that the share event's parameters use; `add` puts a member under its key. */
typealias EventParams = com.google.gson.JsonObject
