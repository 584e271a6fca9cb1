/*
 * Builds a text list of the permissions that a fixed package requests but has not been granted.
 * The package is looked up through the context's PackageManager with GET_PERMISSIONS. A null
 * manager, a failed lookup or a null requested-permissions array each produce an empty string, and
 * the first two are logged. Otherwise the permission flags are walked in step with
 * requestedPermissions, and each entry whose flag lacks REQUESTED_PERMISSION_GRANTED is appended.
 * A separator is added before every entry after the first.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.whatsapp.util.Log;

public abstract class PermissionsDumper {
    private static short[] encodedStrings = {-9933, -9924, -9925, -9935, -9928, -9924, -9946, -9946, -9924, -9925, -9934, -9947, -9936, -9945, -9928, -9924, -9946, -9946, -9924, -9926, -9925, -9946, -9862, -9925, -9926, -9864, -9947, -9932, -9930, -9922, -9932, -9934, -9936, -9864, -9928, -9932, -9925, -9932, -9934, -9936, -9945, -377, -373, -375, -310, -381, -378, -365, -372, -379, -368, -361, -379, -364, -364};

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public static final String describeMissingPermissions(Context context) {
        String sb;
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Log.e(decodeString(0, 41, -9899));
            return "";
        }

        Object result;
        // Any throwable, such as the NameNotFoundException that getPackageInfo throws for an
        // unknown package, is turned into a failure value. Both outcomes are then handled through
        // Results.errorOf.
        try {
            result = pm.getPackageInfo(decodeString(41, 55, -284), PackageManager.GET_PERMISSIONS);
        } catch (Throwable t) {
            result = ArrayFactory.failure(t);
        }

        Throwable error = Results.errorOf(result);
        if (error != null) {
            Log.e(error);
            sb = "";
        } else {
            SharedChecks.checkNotNull(result);
            PackageInfo pkgInfo = (PackageInfo) result;
            String[] requestedPermissions = pkgInfo.requestedPermissions;

            if (requestedPermissions == null) {
                sb = "";
            } else {
                StringBuilder sb2 = SharedHelpers.newStringBuilder();
                int[] flags = pkgInfo.requestedPermissionsFlags;
                // When the flags array is null, nothing is appended and the string is built from
                // an empty builder.
                if (flags != null) {
                    int index = 0;
                    for (int flag : flags) {
                        if ((flag & PackageInfo.REQUESTED_PERMISSION_GRANTED) == 0) {
                            if (sb2.length() > 0) {
                                Errors.appendSeparator(sb2);
                            }
                            ExceptionFactory2.appendPermission(sb2, requestedPermissions, index);
                        }
                        // The index advances for every flag, granted or not, so it stays aligned
                        // with the matching entry in requestedPermissions.
                        index++;
                    }
                }
                sb = SharedChecks.buildString(sb2);
            }
        }
        return sb;
    }
}
