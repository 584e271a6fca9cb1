package garteto.Db

/**
 * Flips an aspect-ratio label such as "3:4" into "4:3". A label without a colon stays as it is.
 */
object AlertViewFactory {
    @JvmStatic
    fun reverse(label: String): String {
        val colon = label.indexOf(':')
        return if (colon < 0) label else label.substring(colon + 1) + ":" + label.substring(0, colon)
    }
}
