package garteto.lang

/**
 * The companion object of String, for the string extensions that take it as receiver.
 */
object StringCompanion {
    @JvmField
    val INSTANCE: String.Companion = String
}
