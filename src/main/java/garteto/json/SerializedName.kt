package garteto.json

/**
 * Gson's field-name annotation under the name that the models of this package import.
 */
typealias SerializedName = com.google.gson.annotations.SerializedName

/** The same annotation under the name that the tutorial models import. */
typealias JsonName = com.google.gson.annotations.SerializedName

/** The same annotation under the name that the height tool's settings import. */
typealias JsonKey = com.google.gson.annotations.SerializedName
