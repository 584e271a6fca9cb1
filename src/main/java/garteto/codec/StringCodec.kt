package garteto.codec

/**
 * Turns a string into its stored form and back; null when either way fails.
 */
abstract class StringCodec {

    abstract fun encrypt(s: String): String?

    abstract fun decrypt(s: String): String?
}
