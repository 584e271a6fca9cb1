/*
 * Checks split APK files against the package installed on the device, by version code in
 * isSameVersion and by signing certificates in verifySignatures. Both methods get the installed
 * PackageInfo from getPackageInfo2, which caches it in installedPackage after the first successful
 * lookup. isSameVersion creates a private AssetManager, reads each APK's manifest through it and
 * keeps the current parser in the shared parseState's settings field. Both methods walk the file
 * array from last to first and stop at the first file that fails.
 */
package garteto.splitservice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.util.Log;

import com.google.android.play.core.splitinstall.internal.zzbl;

import garteto.cache.AppVersionCache;
import garteto.cache.AssetLoader;
import garteto.common.Supplier;
import garteto.compat.PackageVersions;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ApkVerifier {
    /**
     * Masked character table. Each decode call reads the slice [start, end) and XORs every entry
     * with its own key.
     */
    private static short[] encoded = {5217, 5198, 5188, 5202, 5199, 5193, 5188, 5229, 5185, 5198, 5193, 5190, 5189, 5203,
            5204, 5134, 5208, 5197, 5196, 1328, 1340, 1331, 1332, 1339, 1336, 1326, 1321, 4596, 4583, 4592, 4593, 4587,
            4589, 4588, 4545, 4589, 4582, 4583, 4004, 4024, 4024, 4028, 4086, 4067, 4067, 4031, 4015, 4004, 4009, 4001,
            4013, 4031, 4066, 4013, 4002, 4008, 4030, 4003, 4005, 4008, 4066, 4015, 4003, 4001, 4067, 4013, 4028, 4007,
            4067, 4030, 4009, 4031, 4067, 4013, 4002, 4008, 4030, 4003, 4005, 4008, 1209, 1194, 1213, 1212, 1190, 1184,
            1185, 1164, 1184, 1195, 1194, 1154, 1198, 1189, 1184, 1213, 7475, 7455, 7429, 7452, 7444, 7454, 7511, 7428,
            7504, 7424, 7441, 7426, 7427, 7445, 7504, 7430, 7445, 7426, 7427, 7449, 7455, 7454, 7475, 7455, 7444, 7445,
            7485, 7441, 7450, 7455, 7426, 7504, 7428, 7455, 7504, 7449, 7454, 7428, 7498, 7504, 4779, 4743, 4765, 4740,
            4748, 4742, 4815, 4764, 4808, 4760, 4745, 4762, 4763, 4749, 4808, 4766, 4749, 4762, 4763, 4737, 4743, 4742,
            4779, 4743, 4748, 4749, 4808, 4764, 4743, 4808, 4737, 4742, 4764, 4818, 4808, 2392, 2420, 2427, 2428, 2419,
            2416, 2406, 2401, 2357, 2416, 2427, 2401, 2407, 2412, 2357, 2417, 2426, 2416, 2406, 2427, 2354, 2401, 2357,
            2422, 2426, 2427, 2401, 2420, 2428, 2427, 2357, 2354, 2403, 2416, 2407, 2406, 2428, 2426, 2427, 2390, 2426,
            2417, 2416, 2354, 2357, 2420, 2401, 2401, 2407, 2428, 2423, 2400, 2401, 2416, 2363, 564, 536, 514, 539, 531,
            537, 592, 515, 599, 529, 542, 537, 531, 599, 538, 534, 537, 542, 529, 530, 516, 515, 599, 530, 537, 515,
            517, 526, 599, 534, 515, 599, 515, 536, 519, 602, 539, 530, 513, 530, 539, 601, 3161, 3189, 3194, 3197,
            3186, 3185, 3175, 3168, 3124, 3186, 3197, 3192, 3185, 3124, 3194, 3185, 3185, 3184, 3175, 3124, 3168, 3195,
            3124, 3190, 3185, 3124, 3192, 3195, 3189, 3184, 3185, 3184, 3124, 3190, 3185, 3186, 3195, 3174, 3185, 3124,
            3172, 3189, 3174, 3175, 3197, 3194, 3187, 3130, 2911, 2936, 2928, 2933, 2940, 2941, 2873, 2925, 2934, 2873,
            2928, 2935, 2927, 2934, 2930, 2940, 2873, 2941, 2940, 2943, 2936, 2924, 2933, 2925, 2873, 2938, 2934, 2935,
            2922, 2925, 2923, 2924, 2938, 2925, 2934, 2923, 2873, 2934, 2935, 2873, 2938, 2933, 2936, 2922, 2922, 2873,
            8319, 8246, 8236, 8319, 8241, 8240, 8235, 8319, 8236, 8246, 8248, 8241, 8250, 8251, 8305, 4379, 4400, 4392,
            4401, 4403, 4400, 4414, 4411, 4410, 4411, 4479, 4396, 4399, 4403, 4406, 4395, 4479, 7139, 7104, 7132, 7129,
            7108, 7155, 7135, 7133, 7104, 7121, 7108, 6113, 6028, 6025, 6016, 9518, 9484, 9475, 9475, 9474, 9497, 9549,
            9481, 9480, 9486, 9474, 9481, 9480, 9549, 9486, 9480, 9503, 9497, 9476, 9483, 9476, 9486, 9484, 9497, 9480,
            9539, 2234, 2203, 2260, 2199, 2193, 2182, 2176, 2205, 2194, 2205, 2199, 2197, 2176, 2193, 2183, 2260, 2194,
            2203, 2177, 2202, 2192, 2260, 2194, 2203, 2182, 2260, 2197, 2180, 2180, 2266, 2408, 2388, 2393, 2382, 2393,
            2331, 2383, 2332, 2397, 2386, 2332, 2397, 2380, 2380, 2332, 2399, 2393, 2382, 2376, 2389, 2394, 2389, 2399,
            2397, 2376, 2393, 2332, 2376, 2388, 2397, 2376, 2332, 2392, 2387, 2393, 2383, 2386, 2331, 2376, 2332, 2383,
            2389, 2395, 2386, 2332, 2376, 2388, 2393, 2332, 2383, 2380, 2384, 2389, 2376, 2322, 9245, 9278, 9250, 9255,
            9274, 9326, 9272, 9259, 9276, 9255, 9256, 9255, 9261, 9263, 9274, 9255, 9249, 9248, 9326, 9256, 9263, 9255,
            9250, 9275, 9276, 9259, 9312, 2761, 2794, 2806, 2803, 2798, 2746, 2796, 2815, 2792, 2803, 2812, 2803, 2809,
            2811, 2798, 2803, 2805, 2804, 2746, 2815, 2792, 2792, 2805, 2792, 2740, 5938, 5907, 5980, 5917, 5900, 5900,
            5980, 5919, 5913, 5902, 5896, 5909, 5914, 5909, 5919, 5917, 5896, 5913, 5903, 5980, 5914, 5907, 5897, 5906,
            5912, 5970};
    /**
     * isSameVersion stores each APK's open XML parser in this object's settings field, so every
     * call on this instance writes to the same slot.
     */
    public final Supplier parseState;
    /**
     * Stays null until getPackageInfo2 has a successful lookup, and is reused after that.
     */
    public PackageInfo installedPackage;
    public final AppVersionCache resolver;
    public final Context context;

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters. Each character is the table entry XORed with key
        // and then cast to char, so only the low 16 bits are kept. The slice must lie inside the
        // table, or array indexing throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ApkVerifier(Context context, AppVersionCache resolver) {
        this.parseState = new Supplier(6);
        this.resolver = resolver;
        this.context = context;
    }

    /**
     * Returns true only when each APK's manifest version equals the installed version, and returns
     * false at the first mismatch. It throws XmlPullParserException when a manifest can't be
     * opened, its first element is not the expected tag, or the version attribute is missing or
     * not a number. An empty array returns true without reading anything.
     */
    public final boolean isSameVersion(File[] splitApks) throws IOException, XmlPullParserException {
        PackageInfo packageInfo = this.getPackageInfo2();
        // From API 28 the full long version code is read. Earlier releases have only the int
        // versionCode, which is widened to long.
        long existingVersionCode = Build.VERSION.SDK_INT >= 28 ? PackageVersions.getLongVersionCode(packageInfo) : packageInfo.versionCode;
        Object created;
        try {
            // AssetManager has no public constructor, so one is made by reflection. The new
            // instance holds only the APK paths added below. Any failure is wrapped in zzbl with
            // the class name appended.
            Constructor<AssetManager> constructor = AssetManager.class.getDeclaredConstructor(null);
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            created = constructor.newInstance(null);
        } catch (Exception e) {
            String className = AssetManager.class.getName();
            String message = decode(316, 362, 2841).concat(className);
            throw new zzbl(message, e);
        }
        AssetManager assetManager = (AssetManager) created;
        XmlResourceParser openParser = null;
        int index = splitApks.length;
        try {

        // The label lets the inner tag loop go straight to the next APK once the version tag has
        // matched.
        apks:
        while (--index >= 0) {
            File apk = splitApks[index];
            Supplier threadState = this.parseState;
            // Closes the previous APK's parser before the next one is opened, so at most one
            // parser is open at a time. The finally block closes the last one.
            if (openParser != null) {
                openParser.close();
                openParser = null;
            }
            // registerAssetPath adds the APK to the manager. Its result is passed as the cookie
            // that openXmlResourceParser uses to pick which added path to read the named file
            // from.
            if ((threadState.settings = assetManager.openXmlResourceParser(AssetLoader.registerAssetPath(assetManager, apk), decode(0, 19, 5152))) == null) {
                throw new XmlPullParserException(decode(268, 316, 3092));
            }
            openParser = (XmlResourceParser) threadState.settings;

            int type;
            do {
                // In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT.
                type = ((XmlResourceParser) threadState.settings).next();
                if (type == 2) {
                    // Only the first start tag is checked. If its name does not match, the break
                    // below leaves the loop and the throw after it runs.
                    if (((XmlResourceParser) threadState.settings).getName().equals(decode(19, 27, 1373))) {
                        XmlPullParser parser = (XmlResourceParser) threadState.settings;
                        String attributeName = decode(27, 38, 4482);
                        // Both version attributes are looked up in this namespace. versionMajorStr
                        // may be absent.
                        String namespace = decode(38, 80, 4044);
                        String versionCodeStr = parser.getAttributeValue(namespace, attributeName);
                        String versionMajorStr = ((XmlResourceParser) threadState.settings).getAttributeValue(namespace, decode(80, 96, 1231));
                        if (versionCodeStr == null) {
                            throw new XmlPullParserException(decode(171, 226, 2325));
                        }

                        int apkVersionCodeLo;
                        try {
                            apkVersionCodeLo = Integer.parseInt(versionCodeStr);
                        } catch (NumberFormatException e) {
                            String message = e.getMessage();
                            throw new XmlPullParserException(com.facebook.appevents.s.p(decode(136, 171, 4840), message));
                        }

                        long apkVersionCodeHi;
                        try {
                            // The low word is masked with 0xffffffffL so a negative int is not
                            // sign-extended, and the major part fills the high 32 bits. For
                            // example, code "5" with major "2" gives (2 << 32) | 5 = 8589934597.
                            // Without a major, the plain int is used, so "-1" becomes -1L.
                            apkVersionCodeHi = versionMajorStr == null ? apkVersionCodeLo
                                    : apkVersionCodeLo & 0xffffffffL | (long) Integer.parseInt(versionMajorStr) << 32;
                        } catch (NumberFormatException e) {
                            String message = e.getMessage();
                            throw new XmlPullParserException(com.facebook.appevents.s.p(decode(96, 136, 7536), message));
                        }

                        if (existingVersionCode != apkVersionCodeHi) {
                            return false;
                        }
                        continue apks;
                    }
                    break;
                }
            } while (type != 1);

            // Reached when the manifest's first element is not the expected tag or the document
            // ends before any start tag.
            throw new XmlPullParserException(decode(226, 268, 631));
        }

        return true;
        } finally {
            // Runs on return, on a false result and on any exception, so neither the parser nor
            // the reflected AssetManager is left open.
            if (openParser != null) {
                openParser.close();
            }
            assetManager.close();
        }
    }

    /**
     * Returns true only if the installed package yields at least one parsable certificate and, for
     * every APK, each installed certificate equals the first (leaf) certificate of some signer
     * chain in that APK. Extra signers in an APK are allowed. Every failure is logged and returns
     * false instead of throwing. With certificates present and an empty array, the result is true.
     */
    public final boolean verifySignatures(File[] signedApks) {
        String messageSuffix = decode(362, 377, 8287);
        String messagePrefix = decode(377, 394, 4447);
        PackageInfo packageInfo = this.getPackageInfo2();
        List<X509Certificate> installedCerts = null;
        String logTag = decode(394, 405, 7088);
        if (packageInfo != null && packageInfo.signatures != null) {
            ArrayList<X509Certificate> certificates = new ArrayList<>();
            // A signature whose bytes can't be parsed is logged and dropped, so only parsable
            // certificates are compared.
            for (Signature signature : packageInfo.signatures) {
                X509Certificate certificate;
                try {
                    certificate = (X509Certificate) CertificateFactory.getInstance(decode(405, 409, 6073))
                            .generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                } catch (CertificateException e) {
                    Log.e(logTag, decode(409, 435, 9581), e);
                    certificate = null;
                }

                if (certificate != null) {
                    certificates.add(certificate);
                }
            }
            installedCerts = certificates;
        }

        // With no installed certificates, whether because the lookup failed or none parsed,
        // control goes straight to the final log and returns false.
        if (installedCerts != null && !installedCerts.isEmpty()) {
            int index = signedApks.length;

            while (--index >= 0) {
                File signedApk = signedApks[index];

                try {
                    String absolutePath = signedApk.getAbsolutePath();
                    X509Certificate[][] certs;
                    try {
                        certs = com.google.android.play.core.splitinstall.internal.a.a(absolutePath);
                    } catch (Exception e) {
                        // A failure while reading this APK's certificates logs its path and fails
                        // the whole check.
                        Log.e(logTag, messagePrefix + absolutePath + messageSuffix, e);
                        Log.e(logTag, decode(520, 547, 9294));
                        return false;
                    }

                    // Needs at least one chain, and the first chain must be non-empty, before any
                    // comparison is made.
                    if (certs != null && certs.length != 0 && certs[0].length != 0) {
                        if (!installedCerts.isEmpty()) {
                            installed:
                            for (X509Certificate installedCert : installedCerts) {
                                for (X509Certificate[] certChain : certs) {
                                    if (certChain[0].equals(installedCert)) {
                                        continue installed;
                                    }
                                }
                                Log.i(logTag, decode(465, 520, 2364));
                                Log.e(logTag, decode(520, 547, 9294));
                                return false;
                            }
                            // Every installed certificate matched, so the next APK is checked.
                            continue;
                        }

                        Log.e(logTag, decode(435, 465, 2292));
                    } else {
                        Log.e(logTag, messagePrefix + absolutePath + messageSuffix);
                    }

                    Log.e(logTag, decode(520, 547, 9294));
                    return false;
                } catch (Exception e) {
                    Log.e(logTag, decode(547, 572, 2714), e);
                    return false;
                }
            }
            return true;
        }

        Log.e(logTag, decode(572, 598, 6012));
        return false;
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures field that
     * verifySignatures reads. A missing package returns null and caches nothing, so the next call
     * looks it up again.
     */
    public final PackageInfo getPackageInfo2() {
        Context context = this.context;
        if (this.installedPackage == null) {
            try {
                this.installedPackage = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        return this.installedPackage;
    }
}
