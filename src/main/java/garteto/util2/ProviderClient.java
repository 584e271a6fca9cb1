/*
 * Talks to a service in one external package, but only after checking that package's signing
 * certificate. The constructor stores its inputs and confirms the package is enabled. It then
 * hashes each of the package's signatures with a MessageDigest and URL-safe Base64. On the first
 * accepted hash it creates a RemoteServiceConnection; otherwise connection stays null, so callers
 * must check it. buildRequestBundle adds the request type and this app's version code on top of
 * defaultBundle. defaultBundle reads a shared map under the BundleCache class lock and seeds it on
 * first use.
 */
package garteto.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import garteto.callbacks.BundleCache;
import garteto.callbacks.RemoteServiceConnection;
import garteto.callbacks.Defaults;
import garteto.callbacks.TaggedLogger;

public final class ProviderClient {

    private static short[] encodedChars = {11161, 11176, 11176, 11149, 11176, 11196, 11193, 11180, 11197, 11147, 11197, 11178,
            11182, 11185, 11195, 11197, 1914, 1910, 1908, 1847, 1918, 1910, 1910, 1918, 1909, 1916, 1847, 1912, 1911,
            1917, 1899, 1910, 1904, 1917, 1847, 1897, 1909, 1912, 1888, 1847, 1914, 1910, 1899, 1916, 1847, 1904, 1911,
            1898, 1901, 1912, 1909, 1909, 1847, 1883, 1872, 1879, 1885, 1862, 1868, 1865, 1885, 1880, 1869, 1884, 1862,
            1866, 1884, 1867, 1871, 1872, 1882, 1884, 5734, 5738, 5736, 5675, 5732, 5739, 5729, 5751, 5738, 5740, 5729,
            5675, 5747, 5728, 5739, 5729, 5740, 5739, 5730, 5089, 5101, 5103, 5036, 5091, 5100, 5094, 5104, 5101, 5099,
            5094, 5036, 5108, 5095, 5100, 5094, 5099, 5100, 5093, 1082, 1057, 1064, 1092, 1115, 1116, 1119, 2026, 1922,
            2019, 1953, 1925, 2018, 1943, 1922, 1944, 1969, 1953, 1982, 1957, 2021, 1927, 1960, 1920, 1953, 1979, 1930,
            1950, 2020, 2022, 1957, 2047, 1949, 2023, 2018, 1943, 1974, 2047, 1920, 1936, 1947, 1937, 1958, 1971, 1963,
            2019, 1973, 2016, 2022, 1951, 3938, 3939, 3952, 3883, 3949, 3939, 3967, 3957, 753, 736, 758, 753, 680, 750,
            736, 764, 758, 8833, 8862, 8849, 8895, 8958, 8862, 8832, 8949, 8880, 8847, 8875, 8874, 8949, 8857, 8843,
            8864, 8872, 8875, 8853, 8875, 8895, 8883, 8845, 8836, 8886, 8850, 8949, 8836, 8950, 8866, 8849, 8868, 8846,
            8852, 8852, 8857, 8946, 8869, 8865, 8887, 8939, 8865, 8839, 9358, 9394, 9407, 9383, 9373, 9393, 9388, 9403,
            35, 27, 28, 29, 22, 0, 24, 10, 83, 3, 18, 16, 24, 18, 20, 22, 83, 26, 0, 83, 29, 28, 7, 83, 0, 26, 20, 29,
            22, 23, 83, 94, 94, 83, 3, 28, 0, 0, 26, 17, 31, 10, 83, 0, 22, 31, 21, 94, 17, 6, 26, 31, 7, 83, 3, 18, 16,
            24, 18, 20, 22, 93, 83, 48, 28, 6, 31, 23, 83, 29, 28, 7, 83, 5, 22, 1, 26, 21, 10, 93, 4675, 4690, 4688,
            4696, 4690, 4692, 4694, 4637, 4701, 4690, 4702, 4694, 9291, 9335, 9338, 9314, 9304, 9332, 9321, 9342, 1359,
            1395, 1406, 1339, 1400, 1390, 1385, 1385, 1406, 1397, 1391, 1339, 1389, 1406, 1385, 1384, 1394, 1396, 1397,
            1339, 1396, 1405, 1339, 1391, 1395, 1406, 1339, 1402, 1387, 1387, 1339, 1400, 1396, 1390, 1399, 1407, 1339,
            1397, 1396, 1391, 1339, 1401, 1406, 1339, 1385, 1406, 1391, 1385, 1394, 1406, 1389, 1406, 1407, 3008, 3025,
            3025, 2959, 3031, 3012, 3027, 3026, 3016, 3022, 3023, 2959, 3010, 3022, 3013, 3012, 1937, 1920, 1920, 1967,
            1925, 1920, 1940, 1937, 1924, 1941, 4278, 4285, 4266, 4285, 9638, 9645, 9658, 9645, 3291, 3271, 3274, 3282,
            3272, 3268, 3289, 3278, 3316, 3293, 3278, 3289, 3288, 3266, 3268, 3269, 3316, 3272, 3268, 3279, 3278, 8514,
            8525, 8536, 8517, 8538, 8521, 9633, 9646, 9659, 9638, 9657, 9642, 1750, 1738, 1735, 1759, 1733, 1737, 1748,
            1731, 1785, 1736, 1735, 1746, 1743, 1744, 1731, 1785, 1744, 1731, 1748, 1749, 1743, 1737, 1736, 8842, 8849,
            8854, 8843, 8838, 9555, 9544, 9551, 9554, 9567, 9869, 9873, 9884, 9860, 9886, 9874, 9871, 9880, 9890, 9864,
            9875, 9876, 9865, 9860, 9890, 9867, 9880, 9871, 9870, 9876, 9874, 9875, 2863, 2867, 2878, 2854, 2876, 2864,
            2861, 2874, 2929, 2857, 2874, 2861, 2860, 2870, 2864, 2865, 2929, 2876, 2864, 2875, 2874};

    /**
     * Static, so the logger and the provider intent are shared by all instances.
     */
    public static final TaggedLogger logger = new TaggedLogger(decode(0, 16, 11224));
    public static final Intent providerIntent =
            new Intent(decode(16, 72, 1817))
            .setPackage(decode(72, 91, 5637));
    /**
     * This package name.
     */
    public final String packageName;
    public final StorageHelper callback;
    public final Context context;
    /**
     * Stays null unless the signature check passes. No other code shown here assigns it.
     */
    public RemoteServiceConnection connection;

    /**
     * Connects to the provider if the provider package is signed with an expected certificate.
     *
     * @param context Android context.
     */
    public ProviderClient(final Context context, final StorageHelper callback) {
        // These fields are set before any lookup, so they hold even when the constructor returns
        // early.
        packageName = context.getPackageName();
        this.context = context;
        this.callback = callback;
        TaggedLogger defaultLogger = Defaults.logger;
        final String name = decode(91, 110, 4994);
        try {
            // A disabled package returns without connecting. A missing package throws
            // NameNotFoundException, which is caught at the end with the same result.
            if (!context.getPackageManager().getApplicationInfo(name, 0).enabled) return;
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    name, PackageManager.GET_SIGNATURES);
            // With no signatures there is nothing to verify, so a warning is logged only when that
            // tag is loggable at WARN, and no connection is made.
            if (info.signatures == null || info.signatures.length == 0) {
                Object[] args = new Object[0];
                TaggedLogger warnLogger = Defaults.logger;
                String tag = decode(220, 228, 9438);
                if (Log.isLoggable(tag, Log.WARN)) {
                    Log.w(tag, TaggedLogger.formatMessage(warnLogger.tag, decode(228, 308, 115), args));
                }
                return;
            }
            for (Signature signature : info.signatures) {
                byte[] signatureBytes = signature.toByteArray();
                String hash = "";
                // If the digest algorithm is unavailable, the exception is swallowed and hash
                // keeps its initial value for the comparisons below.
                try {
                    MessageDigest digest = MessageDigest.getInstance(
                            decode(110, 117, 1129));
                    digest.update(signatureBytes);
                    // Flag 11 is NO_PADDING (1) + NO_WRAP (2) + URL_SAFE (8), so the expected
                    // digests must be written in that unpadded, single-line, URL-safe form.
                    hash = Base64.encodeToString(digest.digest(), 11);
                } catch (NoSuchAlgorithmException ignored) {
                }
                boolean isSignatureGood =
                        decode(117, 160, 2002).equals(hash);
                // build tags are only consulted when the main hash does not match
                boolean isSignatureDevGood = !isSignatureGood
                        && (Build.TAGS.contains(
                                decode(160, 168, 3846)) || Build.TAGS.contains(
                                decode(168, 177, 645)));
                // && binds tighter than ||, so this reads good || (devGood && second digest
                // matches). The loop returns at the first signature that passes, and later
                // signatures are not examined.
                if (isSignatureGood || isSignatureDevGood && decode(177, 220, 8902).equals(
                        hash)) {
                    Context appContext = context.getApplicationContext();
                    // The application context is preferred so the connection is not tied to a
                    // shorter-lived context; the given context is used only when
                    // getApplicationContext returns null.
                    connection = new RemoteServiceConnection(appContext != null ? appContext : context,
                            logger);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /**
     * Takes a fresh copy of defaultBundle and adds the request type. It then adds this app's
     * version code under a separate key only when the package lookup succeeds.
     */
    public static Bundle buildRequestBundle(final ProviderClient client, final String requestType) {
        final Bundle bundle = new Bundle();
        bundle.putAll(defaultBundle());
        bundle.putString(decode(308, 320, 4659), requestType);
        // Boxed so that null can mark a failed lookup and keep the version key out of the bundle.
        Integer versionCode = null;
        try {
            String myPkg = client.context.getPackageName();
            PackageManager pm = client.context.getPackageManager();
            versionCode = pm.getPackageInfo(myPkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged at ERROR only when loggable and otherwise ignored. The
            // bundle is still returned without the version entry.
            Object[] args = new Object[0];
            String tag = decode(320, 328, 9243);
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, TaggedLogger.formatMessage(logger.tag, decode(328, 381, 1307), args));
            }
        }
        if (versionCode != null) {
            bundle.putInt(decode(381, 397, 2977), versionCode);
        }
        return bundle;
    }

    /**
     * Builds the parameters shared by every request.
     */
    public static Bundle defaultBundle() {
        Bundle result = new Bundle();
        Bundle params = new Bundle();
        HashMap cached = BundleCache.entries;
        Map<String, Integer> preInstallVersions;
        // Locking the BundleCache class makes the contains-then-put seeding atomic with any other
        // code that locks the same class. The first caller stores a map with a single entry of
        // 11004.
        synchronized (BundleCache.class) {
            HashMap entries = BundleCache.entries;
            String key = decode(397, 407, 2032);
            if (!entries.containsKey(key)) {
                HashMap<String, Integer> defaults = new HashMap<>();
                defaults.put(decode(407, 411, 4316), 11004);
                entries.put(key, defaults);
            }
            preInstallVersions = (Map<String, Integer>) entries.get(key);
        }
        // Unboxing throws if the map lacks this key, because get then returns null.
        int k = preInstallVersions.get(decode(411, 415, 9676));
        params.putInt(decode(415, 436, 3243), k);
        // The two optional entries are copied into params only when present in the cached map.
        if (preInstallVersions.containsKey(decode(436, 442, 8492))) {
            k = preInstallVersions.get(decode(442, 448, 9679));
            params.putInt(decode(448, 471, 1702), k);
        }
        if (preInstallVersions.containsKey(decode(471, 476, 8959))) {
            k = preInstallVersions.get(decode(476, 481, 9510));
            params.putInt(decode(481, 503, 9981), k);
        }
        result.putAll(params);
        // The top-level constant is added after params, so it is set even if params were empty
        // apart from the first entry.
        result.putInt(decode(503, 524, 2911), 11004);
        return result;
    }

    /**
     * Same XOR slice decoding as the other classes: each char is table[start + index] ^ key, and
     * the range must lie within the table.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }
}
