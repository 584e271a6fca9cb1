/*
 * Encrypts strings into a bracketed list of signed byte values and decrypts such a list back to
 * text. Each instance builds its password once as prefix + key + suffix, and encrypt and decrypt
 * both hand it to the shared crypt. crypt derives a 256-bit key from that password and runs a
 * Cipher whose algorithm, salt and IV all come from decode. Every literal the class uses is
 * rebuilt from codeTable by decode. Any failure along the way gives null rather than an exception.
 */
package garteto.codec

import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import java.nio.charset.StandardCharsets

class AesStringCipher(key: String) : StringCodec() {
    companion object {
        // must be initialized before the strings below are decoded
        private val codeTable = shortArrayOf(2971, 2982, 3044, 2993, 2989, 12100, 12127, 12131, 12100, 12098, 12121, 12126, 12119, 12056, 12062, 12062, 12062, 12057, 708, 746, 722, 719, 660, 7293, 7295, 7295, 7283, 7273, 7282, 7272, 7253, 7256, 9585, 9587, 9570, 9556, 9583, 9570, 9587, 9573, 9534, 9528, 9528, 9528, 9535, 16, 17, 3, 26, 125, 6645, 6547, 6648, 6640, 6625, 6606, 6545, 6556, 8653, 8653, 8657, 8670, 8609, 8620, 8609, 8640, 8678, 8625, 8642, 8653, 8653, 8611, 8644, 8653, 7117, 7126, 7162, 7121, 7128, 7115, 7160, 7115, 7115, 7128, 7104, 7057, 7063, 7063, 7063, 7056, 7378, 7360, 7367, 7381, 7403, 7414, 7402, 7375, 7366, 7351, 7363, 7404, 7398, 7347, 7344, 7354, 7360, 7403, 7414, 7363, 7367, 7377, 7343, 7361, 7360, 7361, 7343, 7373, 7410, 7399, 7404, 7377, 7377, 7374, 5765, 5761, 5783, 613, 609, 631, 523, 615, 614, 615, 523, 628, 623, 615, 631, 529, 628, 581, 576, 576, 589, 586, 579, 1882, 1889, 1902, 1901, 1891, 1898, 1839, 1915, 1888, 1839, 1919, 1898, 1917, 1897, 1888, 1917, 1890, 1839, 1900, 1917, 1910, 1919, 1915, 1839, 1888, 1919, 1898, 1917, 1902, 1915, 1894, 1888, 1889, 11, 1, 24, 0, 13, 26, 60, 13, 16, 28, 5591, 5585, 5574, 5591, 5584, 5590, 5581, 5578, 5571, 5516, 5514, 5514, 5514, 5517, 4036, 4075, 4018, 4020, 4036, 4075, 4018, 1229, 1270, 1273, 1274, 1268, 1277, 1208, 1260, 1271, 1208, 1256, 1273, 1258, 1259, 1277, 1208, 1275, 1265, 1256, 1264, 1277, 1258, 1208, 1260, 1277, 1248, 1260, 4964, 4965, 4983, 4974, 4873, 1082, 1062, 1067, 1059, 1060, 1054, 1071, 1074, 1086, 4112, 4113, 4099, 4122, 4221, 4376, 4378, 4363, 4413, 4358, 4363, 4378, 4364, 4439, 4433, 4433, 4433, 4438, 3520, 3547, 3559, 3520, 3526, 3549, 3546, 3539, 3484, 3482, 3482, 3482, 3485, )

        val suffix              = decode(18, 23, 678)
        val prefix              = decode(0, 5, 3031)

        /**
         * Takes codeTable entries x up to but not including y, XORs each with offset and turns
         * each result into a char. For example, decode(18, 23, 678) gives a 5-character string. If
         * x equals y the result is empty, and if x is greater than y, IntArray throws on the
         * negative size.
         */
        private fun decode(x: Int, y: Int, offset: Int): String {
            val length = y - x
            val code = IntArray(length)

            for (i in 0..(length - 1)) {
                code[i] = codeTable[x + i].toInt() xor offset
            }

            return String(CharArray(code.size) { i -> code[i].toChar() })
        }

        /**
         * mode must be Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE. The salt and IV are the same on
         * every call, so one password always yields the same key and IV.
         */
        fun crypt(mode: Int, password: String, data: ByteArray) : ByteArray? {
            var result: ByteArray? = null

            try {
                val saltBytes   = decode(50, 58, 6562).toByteArray(StandardCharsets.UTF_8)
                val vectorBytes = decode(58, 74, 8594).toByteArray(StandardCharsets.UTF_8)

                // Shadows the parameter because PBEKeySpec takes the password as a char array.
                val password    = password.toCharArray()
                // Uses 1000 iterations, and 256 is the key length in bits, so the derived key is
                // 32 bytes.
                val pbkdSpec    = PBEKeySpec(password, saltBytes, 1000, 256)
                val skf         = SecretKeyFactory.getInstance(decode(90, 124, 7298))
                val secret      = skf.generateSecret(pbkdSpec).encoded

                val skeySpec    = SecretKeySpec(secret, decode(124, 127, 5828))
                val cipher      = Cipher.getInstance(decode(127, 147, 548))
                val ivSpec      = IvParameterSpec(vectorBytes)

                cipher.init(mode, skeySpec, ivSpec)
                result = cipher.doFinal(data)
            } catch (ex: Exception) {
                com.clevertap.android.sdk.a.o(decode(147, 180, 1807), ex)
            }

            return result
        }
    }

    /**
     * Computed once per instance, so encrypt and decrypt on the same instance use the same
     * password.
     */
    val keyMaterial = prefix + key + suffix

    override fun encrypt(s: String): String? {
        val bytes   = s.toByteArray(StandardCharsets.UTF_8)
        val buffer  = crypt(Cipher.ENCRYPT_MODE, keyMaterial, bytes)
        var result: String? = null

        if (buffer != null)
            // Arrays.toString gives the text form, such as "[12, -3, 7]", which decrypt parses
            // back.
            result  = Arrays.toString(buffer)

        return result
    }

    override fun decrypt(s: String): String? {
        var content: ByteArray? = null

        try {
            // Drops the first and last characters, the brackets. An empty input throws here and
            // ends in null.
            val stripSq = s.substring(1, s.length - 1)
            val ignoreWs = stripSq.trim().split(decode(204, 211, 3992).toRegex(), 0)

            content = ByteArray(ignoreWs.size)

            for (i in ignoreWs.indices) {
                // toByte throws on text that is not a number or lies outside -128..127, so
                // malformed input returns null.
                content[i] = ignoreWs[i].toByte()
            }
        } catch (e: Exception) {
            com.clevertap.android.sdk.a.o(decode(211, 238, 1176), e)
            content = null
        }

        var str: String? = null

        if (content != null) {
            val buffer  = crypt(Cipher.DECRYPT_MODE, keyMaterial, content)
            if (buffer != null)
                str     = String(buffer, StandardCharsets.UTF_8)
        }

        return str
    }
}
