/*
 * Reads the installed version name of the package named by str and turns it into a list of integer
 * parts. The package manager lookup logs the version name under a fixed tag, then the name is
 * split on a one-character delimiter and each part parsed as an int. A missing package, a null
 * version name or a null split result all give null rather than an empty list.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import X._0mY;
import X._5FV;

public abstract class PackageVersions {
    private static short[] $ = new short[]{-6626, -6637, -6625, -6584, -6607, -6627, -6625, -6654, -6637, -6628, -6629, -6627, -6628, -6605, -6654, -6654, -6617, -6650, -6629, -6626, -1878, -1863, -1874, -1873, -1867, -1869, -1870, -1902, -1859, -1871, -1863, -1823, -4653};

    // Decodes a string stored XOR-masked in the table above.
    private static String $(int i, int i2, int i3) {
        char[] charArray = new char[(i2 - i)];
        int i4 = 0;
        while (i4 < i2 - i) {
            charArray[i4] = (char) (i3 ^ $[i + i4]);
            i4++;
        }
        return new String(charArray);
    }

    public static final List getVersionParts(Context context, String str) {
        List parts;
        try {
            // API 33 added the PackageInfoFlags overload. Older releases use the int flags.
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? context.getPackageManager().getPackageInfo(str, PackageManager.PackageInfoFlags.of(0)) : context.getPackageManager().getPackageInfo(str, PackageManager.GET_META_DATA);
            // The log tag is entries 0–19; the message prefix comes from entries 20–31.
            String tag = $(0, 20, -6542);
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append($(20, 32, -1828));
            // The version name is logged before the null check below, so a null name is still
            // logged.
            StringBuilders.appendValue(builder, packageInfo.versionName);
            MediaLogger.debug(tag, builder.toString());
            String str2 = packageInfo.versionName;
            // The delimiter is the single character at entry 32.
            if (!(str2 == null || (parts = _5FV.A1G(str2, $(32, 33, -4611), new String[1], 0)) == null)) {
                ArrayList copyOf = ListCopy.sizedListFor(parts);
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    String str3 = _0mY.A0v(it);
                    // Empty parts become 0 instead of failing, so parts "4", "" and "12" give [4,
                    // 0, 12]; a part that is not a whole number makes parseInt throw
                    // NumberFormatException, which is not caught here.
                    _0mY.A1R(copyOf, str3.length() == 0 ? 0 : Integer.parseInt(str3));
                }
                return copyOf;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the package is not installed or the version name or its split is null.
        return null;
    }
}
