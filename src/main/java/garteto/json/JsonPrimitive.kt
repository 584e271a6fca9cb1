package garteto.json

/** Gson's JSON primitive (a string, number or boolean) under the name that the share event's parameters use. */
typealias JsonPrimitive = com.google.gson.JsonPrimitive
