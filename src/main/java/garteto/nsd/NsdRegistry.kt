/*
 * Advertises a DNS-SD service through Android's NsdManager for a caller-chosen key, keeping each
 * key's listener in one companion-level map shared by all instances. A repeated register for a key
 * already in the map returns true without registering again, and unregister looks up the listener,
 * asks NsdManager to drop it and removes the entry. RegistrationCallback calls back into
 * unregisterQuietly, so a failed or renamed registration clears its own entry. Each entry point
 * first checks CrashGuard quarantine and reports any Throwable to CrashGuard instead of throwing.
 * isSmartLoginEnabled separately checks fetched app settings for SmartLoginOption.Enabled.
 */
package garteto.nsd

import android.annotation.TargetApi
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import com.facebook.c
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.J
import com.facebook.internal.SmartLoginOption
import garteto.crash.CrashGuard

class NsdRegistry {
    // Drops the registration again when it failed or the service came back under another name.
    class RegistrationCallback(val serviceName: String?, val key: String?) :
        NsdManager.RegistrationListener {
        /**
         * Clearing the entry lets a later register for the same key try again instead of returning
         * true at the containsKey check.
         */
        override fun onRegistrationFailed(nsdServiceInfo: NsdServiceInfo, errorCode: Int) {
            unregisterQuietly(key)
        }

        override fun onServiceRegistered(nsdServiceInfo: NsdServiceInfo) {
            // NsdManager may rename a service to resolve a name conflict; a name different from
            // the requested one is treated as unwanted and dropped.
            if (serviceName != nsdServiceInfo.serviceName) {
                unregisterQuietly(key)
            }
        }

        override fun onServiceUnregistered(nsdServiceInfo: NsdServiceInfo) {}

        override fun onUnregistrationFailed(nsdServiceInfo: NsdServiceInfo, errorCode: Int) {}
    }

    @TargetApi(16)
    fun register(key: String?): Boolean {
        // Both pieces are decoded before the quarantine check, so they are built even when the
        // method then returns false.
        val prefix = decode(79, 85, 8312)
        val segmentHead = decode(85, 93, 8386)
        if (CrashGuard.isQuarantined(this)) {
            return false
        }
        return try {
            // HashMap allows a null key, so null takes part in this check like any other key.
            if (registrations.containsKey(key)) {
                return true
            }
            // Any dots in the decoded tail become '|'. The full name is prefix + head + tail + '_'
            // + key, so key "abc" ends the name with "_abc".
            val segmentTail = decode(93, 99, 8050).replace('.', '|')
            val segment = StringBuilder(segmentHead).append(segmentTail).toString()
            val serviceName = StringBuilder(prefix).append(segment).append('_').append(key).toString()
            val nsdServiceInfo = NsdServiceInfo()
            nsdServiceInfo.serviceType = decode(99, 108, 8836)
            nsdServiceInfo.serviceName = serviceName
            // A fixed port of 80 is advertised; nothing here listens on it.
            nsdServiceInfo.port = 80
            val nsdManager =
                c.a().getSystemService(decode(108, 124, 575)) as NsdManager
            val callback = RegistrationCallback(serviceName, key)
            // The listener is stored before registerService, so a failure callback that arrives
            // later finds the entry and can remove it.
            registrations[key] = callback
            nsdManager.registerService(nsdServiceInfo, NsdManager.PROTOCOL_DNS_SD, callback)
            true
        } catch (e: Throwable) {
            CrashGuard.reportCrash(this, e)
            false
        }
    }

    @TargetApi(16)
    fun unregister(key: String?) {
        if (CrashGuard.isQuarantined(this)) {
            return
        }
        try {
            val registrations = registrations
            val serviceListener = registrations[key]
            if (serviceListener != null) {
                // The manager is fetched again with a name decoded from a different range and key
                // than the one used in register.
                val nsdManager = c.a().getSystemService(decode(0, 16, 7518)) as NsdManager
                try {
                    nsdManager.unregisterService(serviceListener)
                } catch (e: IllegalArgumentException) {
                    J.E(e, TAG)
                }
                registrations.remove(key)
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(this, e)
        }
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            7469, 7483, 7468, 7464, 7479, 7485, 7483, 7482, 7479, 7469, 7485, 7473, 7464, 7483,
            7468, 7463, 6735, 6740, 6733, 6733, 6657, 6722, 6720, 6735, 6735, 6734, 6741, 6657, 6723, 6724, 6657, 6722,
            6720, 6738, 6741, 6657, 6741, 6734, 6657, 6735, 6734, 6735, 6668, 6735, 6740, 6733, 6733, 6657, 6741, 6744,
            6737, 6724, 6657, 6720, 6735, 6725, 6739, 6734, 6728, 6725, 6671, 6735, 6724, 6741, 6671, 6735, 6738, 6725,
            6671, 6767, 6738, 6725, 6764, 6720, 6735, 6720, 6726, 6724, 6739, 8222, 8218, 8203, 8220, 8211, 8231, 8355,
            8364, 8358, 8368, 8365, 8363, 8358, 8431, 8003, 8010, 8028, 8002, 8028, 8000, 8923, 8930, 8934, 8874, 8923,
            8944, 8935, 8948, 8874, 588, 602, 589, 585, 598, 604, 602, 603, 598, 588, 604, 592, 585, 602, 589, 582,
            8086, 8077, 8084, 8084, 8152, 8091, 8089, 8086, 8086, 8087, 8076, 8152, 8090, 8093, 8152, 8091, 8089, 8075,
            8076, 8152, 8076, 8087, 8152, 8086, 8087, 8086, 8149, 8086, 8077, 8084, 8084, 8152, 8076, 8065, 8072, 8093,
            8152, 8089, 8086, 8092, 8074, 8087, 8081, 8092, 8150, 8086, 8093, 8076, 8150, 8086, 8075, 8092, 8150, 8118,
            8075, 8092, 8117, 8089, 8086, 8089, 8095, 8093, 8074
        )

        /**
         * The shared instance that unregisterQuietly forwards to.
         */
        @JvmField
        val instance = NsdRegistry()

        @JvmField
        val TAG: String? = NsdRegistry::class.java.canonicalName

        /**
         * Companion-level, so every NsdRegistry reads and writes the same map.
         */
        @JvmField
        val registrations: HashMap<String?, NsdManager.RegistrationListener> = HashMap()

        private fun decode(start: Int, end: Int, key: Int): String {
            val cs = CharArray(end - start)
            for (i in 0 until end - start) {
                cs[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(cs)
        }

        @JvmStatic
        fun unregisterQuietly(key: String?) {
            if (CrashGuard.isQuarantined(NsdRegistry::class.java)) {
                return
            }
            try {
                instance.unregister(key)
            } catch (e: Throwable) {
                CrashGuard.reportCrash(NsdRegistry::class.java, e)
            }
        }

        @JvmStatic
        fun isSmartLoginEnabled(): Boolean {
            if (CrashGuard.isQuarantined(NsdRegistry::class.java)) {
                return false
            }
            return try {
                // True only when the returned settings object is non-null and its option set
                // contains SmartLoginOption.Enabled; a throw gives false.
                val loadAppSettingsAsync =
                    FetchedAppSettingsManager.b(c.b())
                loadAppSettingsAsync != null && loadAppSettingsAsync.c.contains(
                    SmartLoginOption.Enabled
                )
            } catch (e: Throwable) {
                CrashGuard.reportCrash(NsdRegistry::class.java, e)
                false
            }
        }
    }
}
