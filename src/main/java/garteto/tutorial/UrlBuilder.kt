package garteto.tutorial

/** Builds the text that the tutorial header is read from, around a value of the session settings. */
interface UrlBuilder {
    fun url(value: String): String
}
