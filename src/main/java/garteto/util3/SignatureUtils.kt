/*
 * Loads a public key from Base64 text, fetches a remote value with a bounded wait, and checks
 * Base64 signatures against a key. The fetch runs on an executor while the caller holds a lock and
 * waits on its condition until a done flag is set or five seconds pass. The key parser and the
 * verifier are independent of the fetch and share only the string table.
 */
package garteto.util3

import android.util.Base64
import com.facebook.c
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

object SignatureUtils {
    private val encodedStrings = shortArrayOf(901, 907, 919, 5976, 9133, 9133, 9133, 9133, 9133, 9154, 9157, 9159, 9161, 9166, 9120, 9168, 9173, 9154, 9164, 9161, 9155, 9120, 9163, 9157, 9177, 9133, 9133, 9133, 9133, 9133, 7174, 7174, 7174, 7174, 7174, 7278, 7269, 7279, 7179, 7291, 7294, 7273, 7271, 7266, 7272, 7179, 7264, 7278, 7282, 7174, 7174, 7174, 7174, 7174, 2773, 2772, 2770, 2782, 2773, 2772, 2713, 2753, 2756, 2771, 2810, 2772, 2760, 2786, 2757, 2755, 2776, 2783, 2774, 2717, 2705, 2803, 2768, 2754, 2772, 2695, 2693, 2719, 2805, 2804, 2807, 2800, 2788, 2813, 2789, 2712, 3406, 3407, 3421, 1635, 1646, 1574, 1647, 1645, 1638, 1645, 1658, 1641, 1660, 1645, 1624, 1661, 1642, 1636, 1633, 1643, 1568, 1648, 1597, 1592, 1585, 1656, 1661, 1642, 1636, 1633, 1643, 1603, 1645, 1649, 1569, 9583, 9581, 9568, 4739, 4739, 4739, 4826, 7531, 7543, 7543, 7539, 7536, 2123, 2122, 2067, 2049, 2056, 2056, 2121, 2063, 2058, 2059, 2067, 2058, 2123, 2059, 2053, 2065, 2064, 2060, 2123, 2059, 2068, 2049, 2058, 2061, 2048, 2123, 2063, 2049, 2077, 2071, 2123, 4832, 4837, 4850, 4860, 4857, 4851, 4827, 4853, 4841, 2708, 2705, 2692, 2705, 3539, 3529, 3527, 3534, 3521, 3540, 3541, 3538, 3525, 396, 407, 414, 493, 490, 489, 424, 438, 427, 439, 397, 396, 414, 3711, 3683, 3682, 3704, 3627, 3690, 3704, 3627, 3681, 3690, 3709, 3690, 3621, 3687, 3690, 3685, 3692, 3621, 3672, 3711, 3705, 3682, 3685, 3692, 3618, 3621, 3692, 3694, 3711, 3657, 3698, 3711, 3694, 3704, 3619, 3688, 3683, 3690, 3705, 3704, 3694, 3711, 3618, 7752, 7753, 7759, 7747, 7752, 7753, 7684, 7775, 7749, 7755, 7746, 7757, 7768, 7769, 7774, 7753, 7680, 7692, 7790, 7757, 7775, 7753, 7706, 7704, 7682, 7801, 7806, 7776, 7795, 7807, 7789, 7786, 7785, 7685)

    private fun decodeString(start: Int, end: Int, key: Int) =
        CharArray(end - start) { i -> (encodedStrings[start + i].toInt() xor key).toChar() }.concatToString()

    /**
     * Strips three fixed substrings from the text, decodes the rest with default Base64 flags and
     * parses it as an X.509 key; malformed text or key data throws rather than returning null.
     */
    fun decodePublicKey(encoded: String): PublicKey {
        val decodedKeyBytes = Base64.decode(
            encoded.replace(decodeString(3, 4, 5970), "")
                .replace(decodeString(4, 30, 9088), "")
                .replace(decodeString(30, 54, 7211), ""),
            0
        )
        return KeyFactory.getInstance(decodeString(90, 93, 3356)).generatePublic(X509EncodedKeySpec(decodedKeyBytes))
    }

    // Runs the request on the SDK executor and waits at most five seconds for its result.
    fun fetchRemoteValue(name: String): String? {
        val url = URL(
            decodeString(132, 137, 7427), StringBuilder(decodeString(128, 132, 4852)).append(c.t).toString(), decodeString(137, 168, 2148)
        )
        val remoteValue = Ref.ObjectRef<String?>()
        val executorService = c.c()
        val reentrantLock = ReentrantLock()
        val condition = reentrantLock.newCondition()
        // Set once the task has ended, on success and on failure, so a spurious wakeup waits on.
        val done = Ref.BooleanRef()
        // The lock is taken before the task is submitted, so its signal cannot arrive before the
        // caller starts waiting, and awaitNanos releases the lock while it waits.
        reentrantLock.lock()
        try {
            executorService.execute {
                TaskRunnable(url, remoteValue, name, reentrantLock, condition, 0).run()
                reentrantLock.lock()
                try {
                    done.element = true
                    condition.signal()
                } finally {
                    reentrantLock.unlock()
                }
            }
            var remainingNanos = TimeUnit.MILLISECONDS.toNanos(5000)
            // awaitNanos returns the time still left, so each wakeup shrinks the budget, and the
            // loop ends once done is set or that budget reaches zero or below.
            while (!done.element && remainingNanos > 0) {
                remainingNanos = condition.awaitNanos(remainingNanos)
            }
        } finally {
            reentrantLock.unlock()
        }
        // After a timeout this returns whatever the holder contains at that moment, or null if
        // nothing was stored, while the task may keep running.
        return remoteValue.element
    }

    fun verifySignature(publicKey: PublicKey, signedData: String, signature: String): Boolean =
        try {
            Signature.getInstance(decodeString(190, 203, 479)).run {
                initVerify(publicKey)
                update(signedData.toByteArray(Charsets.UTF_8))
                // The data is signed as UTF-8 bytes, and the signature is decoded with flag 8, the
                // URL-safe alphabet.
                verify(Base64.decode(signature, 8))
            }
        } catch (e: Exception) {
            // Any exception, such as a bad key, invalid Base64 or an unknown algorithm, yields
            // false instead of propagating.
            false
        }
}
