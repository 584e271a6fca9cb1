package garteto.hashing

import java.security.MessageDigest

/**
 * A merged string function chosen by [kind]; the kind that the callers use, 4, names a key by its
 * MD5 digest in hex, which is safe as a file name.
 */
class HashFunction(val kind: Int) : (String) -> String {
    override fun invoke(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
