/*
 * When a service is bound, asks ReflectionInvoker to turn the binder into an interface object,
 * using two strings decoded from the companion's table, and stores the result in
 * com.facebook.appevents.iap.a.i. CrashGuard gates the call: if ReflectionInvoker is already
 * marked as crashing, the call is skipped, and any throwable is reported to CrashGuard instead of
 * being thrown. The field is assigned in every case, so a skipped or failed call stores null.
 */
package garteto.iap

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import garteto.crash.CrashGuard

class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = com.facebook.c.a()

        var iapServiceInterface: Any? = null
        if (!CrashGuard.isCrashing(ReflectionInvoker::class.java)) {
            try {
                // The context comes from com.facebook.c.a(); the service binder is passed as the
                // last argument.
                iapServiceInterface =
                    ReflectionInvoker.invokeMethod(context, decodeString(18, 71, -20925), decodeString(71, 82, -20130), null, service)
            } catch (e: Throwable) {
                CrashGuard.reportCrash(ReflectionInvoker::class.java, e)
            }
        }

        com.facebook.appevents.iap.a.i = iapServiceInterface
    }

    /**
     * Disconnection leaves the stored interface object in place.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }

    companion object {

        private var encodedStrings = shortArrayOf(-26073, -26072, -26076, -26068, -24780, -24798, -24779, -24783, -24786, -24796, -24798, -19575, -19579, -19580, -19554, -19569, -19566, -19554, -20960, -20948, -20946, -20883, -20958, -20947, -20953, -20943, -20948, -20950, -20953, -20883, -20939, -20954, -20947, -20953, -20950, -20947, -20956, -20883, -20959, -20950, -20945, -20945, -20950, -20947, -20956, -20883, -20982, -20982, -20947, -20990, -20941, -20941, -20991, -20950, -20945, -20945, -20950, -20947, -20956, -20976, -20954, -20943, -20939, -20950, -20960, -20954, -20889, -20976, -20937, -20938, -20959, -20161, -20179, -20201, -20176, -20182, -20165, -20180, -20168, -20161, -20163, -20165, -24744, -24745, -24741, -24749)

        /**
         * Same slice-and-XOR decoding as elsewhere; for example, (18, 71, k) gives 53 characters,
         * each entry XORed with k.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            var index = start
            var str = ""
            while (index < end) {
                str += (encodedStrings[index].toInt() xor key).toChar()
                index++
            }
            return str
        }

    }


}
