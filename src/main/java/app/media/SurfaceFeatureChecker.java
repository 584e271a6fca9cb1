/*
 * Reports whether a Surface method can be used. It always returns true on M and above, and false
 * below LOLLIPOP_MR1. On LOLLIPOP_MR1 itself it looks up a declared no-argument Surface method by
 * reflection on the first call and caches the outcome in static fields. Later calls return whether
 * that lookup found the method.
 */
package app.media;

import android.os.Build;
import android.view.Surface;

import java.lang.reflect.Method;

public final class SurfaceFeatureChecker {
    public static Method surfaceMethod = null;
    public static boolean lookupDone = false;
    private static short[] ENCODED = {-1939, -1938, -1950, -1942, -1975, -1952, -1933, -1947, -1930, -1952, -1933, -1948, -1982, -1952, -1937, -1929, -1952, -1934};
    public static final SurfaceFeatureChecker INSTANCE = new SurfaceFeatureChecker(0);

    // Decodes an obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public SurfaceFeatureChecker() {
    }

    public SurfaceFeatureChecker(int i) {
    }

    public final boolean hasSurfaceMethod() {
        Method method;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            synchronized (this) {
                try {
                    method = surfaceMethod;
                    // lookupDone is set before the lookup, so a failed lookup is never retried.
                    // The catch clears surfaceMethod, so every later call reads null and returns
                    // false.
                    if (!lookupDone) {
                        lookupDone = true;
                        // The name comes from the 18-entry table. getDeclaredMethod throws when no
                        // such method exists, and that lands in the catch below.
                        method = Surface.class.getDeclaredMethod(decode(0, 18, -2047), new Class[0]);
                        method.setAccessible(true);
                        surfaceMethod = method;
                    }
                } catch (Throwable unused) {
                    method = null;
                    surfaceMethod = null;
                }
            }
            if (method != null) {
                return true;
            }
        }
        return false;
    }
}
