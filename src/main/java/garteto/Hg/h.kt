package garteto.Hg

/** Gson's JSON element under the short name that the mappers cast a member to before Gson reads it. */
typealias h = com.google.gson.JsonElement
