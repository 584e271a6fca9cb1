package garteto.reporting

import java.nio.charset.Charset

/** The character set that crash reports are written in. */
object EncodingConstants {
    @JvmField
    val CHARSET: Charset = Charsets.UTF_8
}
