/*
 * Looks up the installed version name of a package and rewrites it as a string of integer parts.
 * getPackageVersion logs the raw name, splits it on a decoded delimiter, parses each part with
 * Integer.parseInt and joins the numbers with a decoded separator. It returns null when the
 * package is not found or when no parts were produced.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PackageVersionUtil {
    private static short[] encoded = new short[] {
            -7959, -7953, -7958, -8032, -7977, -7987, -7973, -7988, -7937, -7960, -7959, -7949, -7947, -7948, -7990, -7960, -7947, -7956, -7949, -7938, -7937, -7960, -9783, -9766,
            -9779, -9780, -9770, -9776, -9775, -9743, -9762, -9774, -9766, -9854, -1766, -307
    };

    public static final PackageVersionUtil INSTANCE = new PackageVersionUtil(0);

    public PackageVersionUtil() {}

    public static final String getPackageVersion(Context context, String packageName) {
        ArrayList versionParts = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo;
            // From Android 13 (TIRAMISU) the flags are passed as PackageInfoFlags with value 0.
            // Older releases use the int overload with 128.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L));
            } else {
                packageInfo = pm.getPackageInfo(packageName, 128);
            }

            String tag = decode(0, 22, -8038);
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decode(22, 34, -9793));
            BuilderUtil.appendValue(builder, packageInfo.versionName);
            MediaLogger.info(tag, builder.toString());
            String versionName = packageInfo.versionName;
            if (versionName != null) {
                String[] delimiters = new String[1];
                // The name goes through JsonFactory.splitParts with one delimiter and limit 0. A
                // null result leaves versionParts null.
                List parts = JsonFactory.splitParts(versionName, decode(34, 35, -1740), delimiters, 0);
                if (parts != null) {
                    ArrayList numbers = new ArrayList(parts.size());
                    Iterator iterator = parts.iterator();
                    // Empty parts count as zero
                    while (iterator.hasNext()) {
                        String part = CollectionFactory.nextItem(iterator);
                        // Integer.parseInt drops leading zeros, so a part "07" becomes 7. A
                        // non-numeric part throws NumberFormatException, which is not caught here
                        // because only NameNotFoundException is handled.
                        CollectionFactory.addItem(numbers, part.length() == 0 ? 0 : Integer.parseInt(part));
                    }
                    versionParts = numbers;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Package not installed: no version
        }
        // versionParts stays null if the package lookup failed, if versionName was null, or if
        // splitParts returned null.
        if (versionParts != null) {
            // The numbers are joined with a decoded separator and an empty prefix and suffix. For
            // example, parts 1, 2 and 0 come out as the three numbers in that order.
            return Partitions.joinStrings(decode(35, 36, -285), "", "", versionParts, null);
        }
        return null;
    }

    // Decodes a slice of the XOR-masked table
    private static String decode(int start, int end, final int xor) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++)
            chars[j] = (char)(encoded[start + j] ^ xor);
        return new String(chars);
    }

    public PackageVersionUtil(int i) {}
}
