/*
 * Creates the CoreSettings for a CleverTapInitializer once a device ID is available, and logs a
 * message containing the ID first. The init context supplies both the ID provider and the logger.
 * CoreSettings receives the app context, instance config, device ID, crypt state and network
 * state. Nothing happens if the ID is missing or the core is already set, and the task always
 * returns null.
 */
package garteto.tasks

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.facebook.appevents.u
import garteto.network.NetworkState
import garteto.crypto.CryptState
import java.util.concurrent.Callable

class LoggedInitTask(
    val context: InitContext,
    val session: CleverTapInitializer,
    val config: CleverTapInstanceConfig,
    val appContext: Context,
    val state: CryptState,
    val network: NetworkState
) : Callable<Any> {

    override fun call(): Any? {
        val deviceIdProvider = context.deviceIdProvider

        if (deviceIdProvider != null && deviceIdProvider.deviceId() != null) {
            // Only the first call that sees an ID both logs and builds the core; later calls skip
            // both steps.
            if (session.core == null) {

                // Both message parts come from decoded slices of ENCODED. The first is joined to
                // the config value and the second to the device ID, and logging happens before the
                // core is stored.
                context.referrerOwner.logger().b(
                    u.r(StringBuilder(), config.a, decode(67, 82, 27697)),
                    StringBuilder(decode(82, 120, 24614)).append(deviceIdProvider.deviceId()).toString()
                )

                // The ID is read from the provider again rather than reused from the check above,
                // so CoreSettings gets whatever the provider returns at this point.
                val secret = deviceIdProvider.deviceId()
                val core = CoreSettings(appContext, config, secret, state, network)
                session.core = core
            }
        }
        return null
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            29978, 30045, 30033, 30028, 30043, 30061, 30026, 30047, 30026, 30043, 28254, 28185,
            28181, 28180, 28174, 28168, 28181, 28182, 28182, 28191, 28168, 28215, 28187, 28180, 28187, 28189, 28191,
            28168, 31958, 31889, 31901, 31900, 31892, 31899, 31893, 22903, 22816, 22823, 22844, 22817, 22838, 22785,
            22838, 22836, 22842, 22816, 22823, 22817, 22826, 29666, 29615, 29611, 29622, 29620, 29603, 29621, 29621,
            29615, 29609, 29608, 29579, 29607, 29608, 29607, 29601, 29603, 29620, 27659, 27728, 27714, 27720, 27743,
            27730, 27758, 27733, 27732, 27719, 27736, 27730, 27732, 27768, 27765, 24687, 24648, 24655, 24658, 24655,
            24647, 24650, 24655, 24668, 24655, 24648, 24641, 24582, 24687, 24648, 24679, 24662, 24662, 24672, 24677,
            24582, 24657, 24655, 24658, 24654, 24582, 24642, 24643, 24656, 24655, 24645, 24643, 24582, 24687, 24642,
            24582, 24603, 24582
        )

        // Strings are stored XOR-encoded in ENCODED; this decodes the slice [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each ENCODED entry yields one char, so decode(67, 82, ...) produces a 15-character
            // string.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
