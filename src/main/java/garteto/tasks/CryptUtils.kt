package garteto.tasks

import android.content.Context
import com.clevertap.android.sdk.cryption.CryptHandler
import java.security.MessageDigest
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/** Makes the analytics account's encryption keys from the device id (the secret) and the account id (the salt). */
object CryptUtils {
    private const val ITERATIONS = 1000

    /** The AES key of [crypt]'s stored data: PBKDF2 over [secret] and [salt], as long as the handler's keys. */
    @JvmStatic
    fun createKey(context: Context, crypt: CryptHandler, secret: String?, salt: String?): SecretKey {
        val spec = PBEKeySpec((secret ?: "").toCharArray(), (salt ?: "").toByteArray(), ITERATIONS, crypt.keyBits)
        return SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded, "AES")
    }

    /** The session key of encryption [level]: SHA-256 over the level, [secret] and [salt]. */
    @JvmStatic
    fun deriveSessionKey(level: Int, secret: String?, salt: String?): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(level.toByte())
        digest.update((secret ?: "").toByteArray())
        digest.update((salt ?: "").toByteArray())
        return digest.digest()
    }

    /** The AES key that a session seals with, from [sessionKey]. */
    @JvmStatic
    fun createSessionData(context: Context, sessionKey: ByteArray): SecretKey = SecretKeySpec(sessionKey, "AES")
}
