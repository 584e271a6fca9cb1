package garteto.Ig

/**
 * Gson's field-name annotation under the short names that the settings models use.
 */
typealias c = com.google.gson.annotations.SerializedName

typealias SerializedName = com.google.gson.annotations.SerializedName
