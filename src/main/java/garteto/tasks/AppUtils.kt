/*
 * Collects stateless Android helpers that Java callers reach through @JvmStatic. They cover
 * case-insensitive set lookup, flattening Bundle and JSON objects into maps, drawable-to-bitmap
 * conversion, mobile network classification, an app-logo fallback for a missing downloaded bitmap,
 * text normalization, resource and service lookups, and main-thread dispatch. The literal text
 * these helpers need is rebuilt at run time by the private decode, which XORs a slice of the
 * shared encoded array with a per-call key. This covers the normalization regex, a system service
 * name, a permission name and the network labels returned. The only shared state is that array and
 * the pattern compiled from it when the object is initialized, so the array must be valid before
 * any other member is used.
 */
package garteto.tasks

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import com.clevertap.android.sdk.network.DownloadedBitmap
import garteto.resources.ColorResources
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern

object AppUtils {

    /**
     * Holds the character codes for every literal in this object. Each decode call reads its own
     * start-to-end slice, so inserting or removing a value shifts every later slice and breaks the
     * indexes used below.
     */
    private val encoded = shortArrayOf(4364, 4387, 4475, 9063, 9035, 9041, 9032, 9024, 8964, 9034, 9035, 9040, 8964, 9031, 9035, 9034, 9042, 9025, 9046, 9040, 8964, 9070, 9079, 9067, 9066, 9061, 9046, 9046, 9029, 9053, 8964, 9040, 9035, 8964, 9061, 9046, 9046, 9029, 9053, 9064, 9037, 9047, 9040, 8964, 8969, 8964, 2371, 2395, 2396, 2397, 2390, 4134, 4125, 4114, 4101, 4114, 4122, 4127, 4114, 4113, 4127, 4118, 8974, 8961, 8971, 8989, 8960, 8966, 8971, 9025, 8991, 8970, 8989, 8962, 8966, 8988, 8988, 8966, 8960, 8961, 9025, 9021, 9002, 9006, 9003, 9008, 9023, 8999, 8992, 8993, 9002, 9008, 9020, 9019, 9006, 9019, 9002, 5660, 5674, 5676, 5690, 5693, 5670, 5691, 5686, 5743, 5642, 5687, 5676, 5674, 5695, 5691, 5670, 5664, 5665, 5743, 5676, 5678, 5690, 5672, 5671, 5691, 5743, 5688, 5671, 5670, 5667, 5674, 5743, 5673, 5674, 5691, 5676, 5671, 5743, 5665, 5674, 5691, 5688, 5664, 5693, 5668, 5743, 5691, 5686, 5695, 5674, 3667, 3652, 3648, 3653, 3678, 3665, 3657, 3662, 3663, 3652, 3678, 3666, 3669, 3648, 3669, 3652, 3617, 3697, 3684, 3699, 3692, 3688, 3698, 3698, 3688, 3694, 3695, 3617, 3695, 3694, 3701, 3617, 3680, 3698, 3690, 3684, 3685, 3617, 3683, 3704, 3617, 3701, 3689, 3684, 3617, 3680, 3697, 3697, 3617, 3694, 3699, 3617, 3695, 3694, 3701, 3617, 3686, 3699, 3680, 3695, 3701, 3684, 3685, 3617, 3683, 3704, 3617, 3701, 3689, 3684, 3617, 3700, 3698, 3684, 3699, 9158, 9213, 9208, 9213, 9212, 9188, 9213, 7812, 7927, 936, 988, 9490, 9575, 5187, 5169, 4986, 4977, 4972, 4981, 4985, 4968, 7543, 7508, 7516, 7508, 7451, 7506, 7496, 7451, 7509, 7502, 7511, 7511, 3583, 3561, 3578, 3564, 3578, 3577, 3575, 3582, 9943, 9953, 9974, 9970, 9965, 9959, 9953, 9892, 355, 293, 300, 310, 301, 295, 8175, 8136, 8146, 8131, 8136, 8146, 8070, 8181, 8131, 8148, 8144, 8143, 8133, 8131, 8070, 8136, 8135, 8139, 8131, 8070, 8136, 8137, 8146, 8070, 8128, 8137, 8147, 8136, 8130, 8070, 8131, 8158, 8133, 8131, 8150, 8146, 8143, 8137, 8136, 8070, 8075, 8070, 6905, 6902, 6911, 6892, 6911, 6888, 6894, 6907, 6890, 6885, 6895, 6889, 6911, 6885, 6905, 6895, 6889, 6894, 6901, 6903, 6885, 6899, 6910, 6810, 6866, 6875, 6857, 6810, 6872, 6879, 6879, 6868, 6810, 6857, 6879, 6862, 6810, 6875, 6857, 6810, 6795, 6810, 6867, 6868, 6810, 6907, 6868, 6878, 6856, 6869, 6867, 6878, 6903, 6875, 6868, 6867, 6876, 6879, 6857, 6862, 6804, 6850, 6871, 6870, 6810, 6872, 6863, 6862, 6810, 6873, 6863, 6857, 6862, 6869, 6871, 6810, 6905, 6870, 6879, 6860, 6879, 6856, 6894, 6875, 6858, 6810, 6899, 6910, 6810, 6858, 6875, 6857, 6857, 6879, 6878, 6810, 6867, 6857, 6810, 6900, 6895, 6902, 6902, 6804)

    /**
     * Compiled once from the first three encoded values, and normalize deletes every match of it.
     * Exposed as a Java field so callers can reuse the compiled pattern.
     */
    @JvmField
    val normalizePattern: Pattern = Pattern.compile(decode(0, 3, 4432))

    /**
     * Scans the whole set with equals(ignoreCase) because HashSet lookup itself is case-sensitive,
     * so the cost grows linearly with the set size. A null set or a null string gives false.
     */
    @JvmStatic
    fun containsIgnoreCase(hashSet: java.util.HashSet<String>?, str: String?): Boolean {
        if (hashSet == null || str == null) {
            return false
        }
        val it = hashSet.iterator()
        while (it.hasNext()) {
            if (str.equals(it.next(), ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * A nested Bundle is not stored under its own key. Its entries are flattened recursively into
     * the same map, so a nested key matching an outer key overwrites whichever was put first. For
     * example, {a=1, b={a=2, c=3}} ends without b and with a as 1 or 2, depending on key iteration
     * order.
     */
    @JvmStatic
    fun bundleToMap(extras: Bundle): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val keys = extras.keySet()
        for (key in keys) {
            val value = extras.get(key)
            if (value is Bundle) {
                map.putAll(bundleToMap(value))
            } else {
                map[key] = extras.get(key)
            }
        }
        return map
    }

    /**
     * Each element is read with getString. An element that throws JSONException is left out, and
     * its message is appended to a decoded prefix and passed to a.l, so the result can be shorter
     * than the array.
     */
    @JvmStatic
    fun jsonArrayToList(jsonArray: JSONArray): java.util.ArrayList<String> {
        val valueJsonArray = java.util.ArrayList<String>()
        for (i in 0 until jsonArray.length()) {
            try {
                valueJsonArray.add(jsonArray.getString(i))
            } catch (e: JSONException) {
                com.clevertap.android.sdk.a.l(decode(3, 46, 8996) + e.message)
            }
        }
        return valueJsonArray
    }

    /**
     * Flattens nested JSONObject values the same way bundleToMap does, merging them without their
     * own key. Anything thrown while reading an entry drops only that entry, and JSONArray values
     * are stored as they are.
     */
    @JvmStatic
    fun jsonObjectToMap(jsonObject: JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            try {
                val key = keys.next()
                val value = jsonObject[key]
                if (value is JSONObject) {
                    map.putAll(jsonObjectToMap(value))
                } else {
                    map[key] = jsonObject[key]
                }
            } catch (th: Throwable) {
                // entries that cannot be read are skipped
            }
        }
        return map
    }

    /**
     * A BitmapDrawable returns its own bitmap without drawing. Any other drawable is rendered onto
     * a new ARGB_8888 bitmap of its intrinsic size, and a drawable reporting no intrinsic size
     * (-1) makes createBitmap throw.
     */
    @JvmStatic
    @Throws(NullPointerException::class)
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds must match the canvas before draw; otherwise the drawable paints within
        // whatever bounds it already had.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getConnectionType(context: Context): String? {
        var str: String? = null
        val telephonyManager =
            context.getSystemService(decode(46, 51, 2355)) as TelephonyManager?
                ?: return decode(51, 62, 4211)
        val networkType: Int
        // From Android R on, dataNetworkType needs a runtime permission named by a decoded string,
        // so that permission is checked first. A denied check, a throwing check or a
        // SecurityException all yield 0 (NETWORK_TYPE_UNKNOWN), which falls to the else label.
        // Older releases read networkType without a check.
        networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val permission = decode(62, 97, 9071)
            val hasPermission = try {
                ColorResources.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            } catch (th: Throwable) {
                false
            }
            if (hasPermission) {
                try {
                    telephonyManager.dataNetworkType
                } catch (e: SecurityException) {
                    com.clevertap.android.sdk.a.c(decode(97, 147, 5711) + e.message)
                    0
                }
            } else {
                com.clevertap.android.sdk.a.c(decode(147, 222, 3585))
                0
            }
        } else {
            telephonyManager.networkType
        }
        // NR is tested before the grouped codes below.
        if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
            return decode(235, 237, 5238)
        }
        // For example, NETWORK_TYPE_HSPAP lands in the second group, while GSM, IWLAN or 0 are not
        // listed and get the else label.
        when (networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> {
                str = decode(233, 235, 9504)
            }

            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> {
                str = decode(231, 233, 923)
            }

            TelephonyManager.NETWORK_TYPE_LTE -> {
                str = decode(229, 231, 7856)
            }

            else -> {
                str = decode(222, 229, 9107)
            }
        }
        return str
    }

    /**
     * Acts only when the given result's a is null and withAppLogo is true; otherwise the argument
     * is returned unchanged. It tries the application logo first and falls back to the application
     * icon when the logo is null or any Exception occurs. Either image is wrapped in a new
     * DownloadedBitmap with status SUCCESS.
     */
    @JvmStatic
    fun withAppLogoFallback(
        withAppLogo: Boolean,
        applicationContext: Context?,
        downloadedBitmap: DownloadedBitmap
    ): DownloadedBitmap {
        var downloadedBitmap = downloadedBitmap
        if (downloadedBitmap.a == null && withAppLogo) {
            try {
                var applicationLogo =
                    applicationContext!!.packageManager.getApplicationLogo(applicationContext.applicationInfo)
                if (applicationLogo == null) {
                    // Throwing here routes a missing logo into the same icon fallback as a
                    // conversion failure.
                    throw Exception(decode(243, 255, 7483))
                }
                val appLogoBitmap = drawableToBitmap(applicationLogo)
                downloadedBitmap = DownloadedBitmap(
                    appLogoBitmap,
                    DownloadedBitmap.Status.SUCCESS,
                    0,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                var applicationIcon =
                    applicationContext!!.packageManager.getApplicationIcon(applicationContext.applicationInfo)
                val appLogoBitmap = drawableToBitmap(applicationIcon)
                downloadedBitmap = DownloadedBitmap(
                    appLogoBitmap,
                    DownloadedBitmap.Status.SUCCESS,
                    0,
                    null
                )
            }
        }
        return downloadedBitmap
    }

    /**
     * Deletes every match of normalizePattern, then lowercases with Locale.ENGLISH so the result
     * does not vary with the device locale, for example Turkish dotted and dotless i. Null input
     * gives null.
     */
    @JvmStatic
    fun normalize(text: String?): String? {
        if (text == null) return null

        return normalizePattern.matcher(text).replaceAll("").lowercase(Locale.ENGLISH)
    }

    /**
     * Looks the name up among resources of a decoded type in the app's own package. getIdentifier
     * returns 0 when nothing matches, while a null context gives -1, so callers can tell the two
     * apart.
     */
    @JvmStatic
    fun getResourceId(context: Context?, name: String?): Int {
        return if (context != null) {
            context.resources.getIdentifier(
                name, decode(255, 263, 3483), context.packageName
            )
        } else {
            -1
        }
    }

    /**
     * True only when this app declares a service whose name equals serviceClass.name. GET_SERVICES
     * is needed for PackageInfo.services to be filled, and that array is null when no services are
     * declared. A NameNotFoundException is passed to a.c and gives false.
     */
    @JvmStatic
    fun isServiceDeclared(
        context: Context,
        serviceClass: Class<*>?
    ): Boolean {
        if (serviceClass == null) return false
        val pm = context.packageManager
        val packageName = context.packageName
        try {
            val services: Array<ServiceInfo>? = pm.getPackageInfo(
                packageName, PackageManager.GET_SERVICES
            ).services
            if (services != null) {
                for (service in services) {
                    if (service.name == serviceClass.name) {
                        com.clevertap.android.sdk.a.l(decode(263, 271, 9860) + service.name + decode(271, 277, 323))
                        return true
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            com.clevertap.android.sdk.a.c(decode(277, 319, 8102) + e.localizedMessage)
        }
        return false
    }

    /**
     * On the main thread the runnable runs before this returns. From any other thread it is posted
     * to the main looper and runs later, so callers must not assume it has finished. A null
     * runnable is ignored.
     */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable?) {
        if (runnable == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    /**
     * Pins the intent to this app only if at least one activity resolving it belongs to this
     * package. Otherwise the intent is left unchanged and may still resolve to other apps.
     */
    @JvmStatic
    fun setOwnPackage(context: Context, intent: Intent) {
        val packageManager: PackageManager = context.packageManager
        val infos: List<ResolveInfo>? = packageManager.queryIntentActivities(intent, 0)

        if (infos != null) {
            val ownPackage = context.packageName

            for (info in infos) {
                val packageName: String? = info.activityInfo.packageName
                if (ownPackage == packageName) {
                    intent.setPackage(ownPackage)
                    break
                }
            }
        }
    }

    /**
     * Always returns false after passing a decoded message to a.i.
     */
    @JvmStatic
    fun isFeatureDisabled(): Boolean {
        com.clevertap.android.sdk.a.i(decode(319, 423, 6842))
        return false
    }

    /**
     * Rebuilds text by XOR-ing each value of encoded[start, end) with key and taking the result as
     * a char. The length is end - start, so decode(46, 51, key) yields five characters. An end
     * below start throws NegativeArraySizeException, and an end past the array throws an index
     * exception.
     */
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        var index = 0
        while (index < end - start) {
            chars[index] = (encoded.get(start + index).toInt() xor key).toChar()
            index++
        }
        return String(chars)
    }
}
