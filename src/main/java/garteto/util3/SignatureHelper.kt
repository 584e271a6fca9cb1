/*
 * Builds a text fingerprint of the app's signing certificates. It reads the package's signatures,
 * hashes each one with a MessageDigest whose algorithm name is decoded from the companion table,
 * Base64-encodes each digest and joins them with a one-character decoded separator. A missing
 * package or unknown algorithm yields an empty string.
 */
package garteto.util3

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SignatureHelper {
    companion object {
        private val encodedStrings = shortArrayOf(
            7205, 7218, 7230, 4461, 4470, 4479, 4367, 5960, 5970, 5980, 5973, 5978, 5967, 5966,
            5961, 5982, 5960, 6762, 4981, 4964, 4904, 4978, 4969, 4949, 4978, 4980, 4975, 4968, 4961, 4910, 4911
        )

        
        private fun decode(start: Int, end: Int, key: Int): String {
            val cs = CharArray(end - start)
            for (i in 0 until end - start) {
                cs[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(cs)
        }

        @JvmStatic
        fun getAppSignatures(context: Context): String {
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES
                )
                val signatures = packageInfo.signatures!!
                val sb = StringBuilder()

                // One digest object is reused for all signatures; digest() resets it, so each hash
                // covers only one signature's bytes.
                val messageDigest = MessageDigest.getInstance(decode(3, 7, 4414))
                for (signature: Signature in signatures) {
                    messageDigest.update(signature.toByteArray())
                    // Base64.DEFAULT wraps lines and ends each encoded digest with a newline,
                    // which stays before the separator.
                    sb.append(
                        Base64.encodeToString(
                            messageDigest.digest(),
                            Base64.DEFAULT
                        )
                    )
                    sb.append(decode(17, 18, 6736))
                }

                // Drop the trailing separator.
                if (sb.isNotEmpty()) {
                    // Two signatures give digest1 + sep + digest2; with no signatures sb stays
                    // empty and the empty string is returned.
                    sb.setLength(sb.length - 1)
                }

                return sb.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }
    }
}
