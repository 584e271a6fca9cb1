/*
 * Invalidates a View's outline. On LOLLIPOP_MR1 and above it calls invalidateOutline directly. On
 * older levels it calls a declared no-argument View method through reflection, looked up once and
 * cached in static fields. It returns true when a call was made and false when the lookup or the
 * invocation fails; it never throws.
 */
package app.media;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;

public final class ViewOutlineInvalidator {
    public static Method outlineMethod;
    public static boolean lookupDone;
    private static short[] ENCODED = {-9694, -9675, -9678, -9691, -9671, -9668, -9676, -9697, -9691, -9692, -9668, -9671, -9666, -9675};
    public static final ViewOutlineInvalidator INSTANCE = new ViewOutlineInvalidator(0);

    // Decodes an obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ViewOutlineInvalidator() {
    }

    public ViewOutlineInvalidator(int i) {
    }

    public final boolean invalidateOutline(View view) {
        Method method;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            view.invalidateOutline();
            return true;
        }
        try {
            synchronized (this) {
                // lookupDone is set first, so a lookup that throws is not retried. outlineMethod
                // stays null, and later calls return false.
                if (!lookupDone) {
                    lookupDone = true;
                    Method declaredMethod = View.class.getDeclaredMethod(decode(0, 14, -9648), new Class[0]);
                    if (declaredMethod != null) {
                        declaredMethod.setAccessible(true);
                        outlineMethod = declaredMethod;
                    }
                }
                // The cached method is read under the lock and invoked after the lock is released,
                // so the reflective call does not hold the monitor.
                method = outlineMethod;
            }
            boolean z = true;
            if (method == null) {
                z = false;
            }
            if (!z) {
                return false;
            }
            // Any failure here, such as an InvocationTargetException, is caught below and reported
            // as false.
            method.invoke(view, new Object[0]);
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
