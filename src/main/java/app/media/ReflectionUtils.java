/*
 * Reflection check helpers. One compares a method's return type with a class. The other runs a
 * callback that returns a boolean and turns missing classes or methods into logged false results.
 * A false result is logged only when str is non-null. A missing class or method is always logged,
 * with str or an empty string appended. Other exceptions propagate.
 */
package app.media;

import android.util.Log;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;

public abstract class ReflectionUtils {
    /**
     * cls must be non-null. The match uses equals, so a subclass, or a boxed type against a
     * primitive one, does not match.
     */
    public static final boolean hasReturnType(Class cls, Method method) {
        SharedChecks.checkParameter(cls, 1);
        return method.getReturnType().equals(cls);
    }

    public static final boolean checkReflection(String str, Function0 callback7) {
        String decodeString = ReflectionUtils.decodeString(0, 15, -2232);
        StringBuilder builder;
        String prefix;
        try {
            // The callback's return value is converted by SharedHelpers.toBoolean. Exceptions
            // thrown by that conversion fall into the handler below as well.
            boolean result = SharedHelpers.toBoolean(callback7.invoke());
            if (!result && str != null) {
                Log.e(decodeString, str);
            }
            return result;
        } catch (Exception e) {
            // invoke() is Kotlin's and declares nothing, so javac lets only Exception be caught.
            if (e instanceof ClassNotFoundException) {
                builder = SharedHelpers.newStringBuilder();
                prefix = ReflectionUtils.decodeString(29, 44, -7305);
            } else if (e instanceof NoSuchMethodException) {
                builder = SharedHelpers.newStringBuilder();
                prefix = ReflectionUtils.decodeString(15, 29, -9983);
            } else {
                // Any other exception is rethrown unchanged, so the logging below runs only for
                // the two handled types.
                throw e;
            }
        }
        // Appends str, or an empty string when it is null, after the chosen prefix. The line is
        // logged under the same tag used for a false result.
        ArrayFiller.appendAndLogError(builder.append(prefix), str != null ? str : "", decodeString);
        return false;
    }

    /**
     * Returns i2 - i characters XORed with i3. For example, (15, 29, ...) gives 14 characters.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ReflectionUtils.encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Holds the tag and the two prefixes, read by index slice and key.
     */
    private static short[] encodedStrings = new short[]{(short) -2278, (short) -2259, (short) -2258, (short) -2268, (short) -2259, (short) -2261, (short) -2244, (short) -2271, (short) -2265, (short) -2266, (short) -2289, (short) -2243, (short) -2263, (short) -2246, (short) -2260, (short) -9905, (short) -9874, (short) -9902, (short) -9868, (short) -9886, (short) -9879, (short) -9908, (short) -9884, (short) -9867, (short) -9879, (short) -9874, (short) -9883, (short) -9925, (short) -9951, (short) -7372, (short) -7397, (short) -7402, (short) -7420, (short) -7420, (short) -7367, (short) -7400, (short) -7421, (short) -7375, (short) -7400, (short) -7422, (short) -7399, (short) -7405, (short) -7347, (short) -7337};
}
