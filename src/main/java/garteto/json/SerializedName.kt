package garteto.json

/**
 * Gson's field-name annotation under the name that the models of this package import.
 */
typealias SerializedName = com.google.gson.annotations.SerializedName
