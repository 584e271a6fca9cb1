package garteto.Hg

/** Gson's JSON primitive under the short name that the JSON builders wrap a boolean or a char in. */
typealias l = com.google.gson.JsonPrimitive
