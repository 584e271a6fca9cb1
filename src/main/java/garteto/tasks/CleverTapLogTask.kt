/*
 * Writes a log message holding the device id for a CleverTap account, then takes one of two paths
 * chosen only by config.h. In one path it makes a static call with the account id. In the other it
 * builds a ProfileStore and saves it into the shared PushState. call returns null in every case,
 * so it is used only for its side effects.
 */
package garteto.tasks

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import garteto.filecache.ConfigWrapper
import garteto.profile.ProfileStore
import java.util.concurrent.Callable

/**
 * All six values are fixed at construction. context, queue and sink are used only on the non-h
 * path, and deviceInfo is read on both.
 */
class CleverTapLogTask(
    val context: Context,
    val store: PushState,
    val config: CleverTapInstanceConfig,
    val deviceInfo: DeviceIdProvider,
    val queue: TaskQueue,
    val sink: ResultSink
) : Callable<Any?> {
    companion object {
        /**
         * XORs end - start entries of _data with key, one char per entry. For example,
         * decode(0x45, 0x54, k) gives 15 chars.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            return String(CharArray(end - start) { i ->
                (_data[start + i].toInt() xor key).toChar()
            })
        }

        private val _data = shortArrayOf(
            22934, 22993, 23005, 23004, 22982, 22976, 23005, 23006, 23006, 22999, 22976, 23039,
            22995, 23004, 22995, 22997, 22999, 22976, 29963, 30028, 30016, 30017, 30025, 30022, 30024, 26973, 26909,
            26908, 26895, 26896, 26906, 26908, 26928, 26903, 26911, 26902, 30100, 30163, 30161, 30172, 30172, 30162,
            30161, 30163, 30171, 30205, 30161, 30174, 30161, 30167, 30165, 30146, 31801, 31868, 31859, 31868, 31857,
            31844, 31849, 31860, 31870, 31854, 31824, 31868, 31859, 31868, 31866, 31864, 31855, 23489, 23450, 23432,
            23426, 23445, 23448, 23460, 23455, 23454, 23437, 23442, 23448, 23454, 23474, 23487, 25042, 25077, 25074,
            25071, 25074, 25082, 25079, 25074, 25057, 25074, 25077, 25084, 25019, 25053, 25086, 25082, 25071, 25070,
            25065, 25086, 25019, 25053, 25079, 25082, 25084, 25064, 25019, 25068, 25074, 25071, 25075, 25019, 25087,
            25086, 25069, 25074, 25080, 25086, 25019, 25042, 25087, 25019, 24998, 25019, 28257, 28226, 28230, 28243,
            28242, 28245, 28226, 28167, 28257, 28235, 28230, 28224, 28167, 28238, 28244, 28167, 28233, 28232, 28243,
            28167, 28226, 28233, 28230, 28229, 28235, 28226, 28227, 28167, 28225, 28232, 28245, 28167, 28243, 28239,
            28238, 28244, 28167, 28238, 28233, 28244, 28243, 28230, 28233, 28228, 28226, 24595, 24624, 24628, 24609,
            24608, 24615, 24624, 24693, 24595, 24633, 24628, 24626, 24614, 24693, 24636, 24635, 24636, 24609, 24636,
            24628, 24633, 24636, 24623, 24624, 24625,
        )
    }

    override fun call(): Any? {
        val logger = config.c()
        val builder = StringBuilder()
        val accountId = config.a
        val suffix = decode(0x45, 0x54, 0x5bfb)
        // The first argument comes from the builder, the account id and the suffix. The second is
        // a decoded prefix followed by the current device id.
        logger.b(com.facebook.appevents.u.r(builder, accountId, suffix), StringBuilder(decode(0x54, 0x80, 0x619b)).append(deviceInfo.deviceId()).toString())
        if (config.h) {
            // The config's logger is fetched before the static log call.
            config.c()
            com.clevertap.android.sdk.a.g(accountId, decode(0x80, 0xad, 0x6e27))
        } else {
            val deviceId = deviceInfo.deviceId()
            val configWrapper = ConfigWrapper(context, config)
            // This replaces any ProfileStore already held by store. The device id is fetched again
            // here rather than reused from the first message.
            store.profileStore = ProfileStore(deviceId, config, queue, sink, configWrapper)
            // Here accountId + suffix is joined directly, not through the builder call used for
            // the first message.
            config.c().b(accountId + suffix, decode(0xad, 0xc6, 0x6055))
        }
        return null
    }
}
