package garteto.Hg

/** Gson's JSON array under the short name that the JSON builders fill from a list. */
typealias e_2 = com.google.gson.JsonArray
