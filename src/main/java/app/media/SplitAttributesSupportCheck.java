/*
 * Reports, as a Boolean, whether SplitAttributes and its Builder expose four public methods in the
 * shapes this code needs. The names come from ENCODED through decode. Two no-argument methods on
 * SplitAttributes must be callable and return int and SplitType, and two Builder methods, one
 * taking a SplitType and one an int, must be callable. A lookup that fails escapes invoke as
 * getMethod's own exception rather than as false.
 */
package app.media;

import androidx.window.extensions.embedding.SplitAttributes;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitAttributesSupportCheck extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final SplitAttributesSupportCheck INSTANCE;

    static {
        // Masked characters for all four method names, sliced by invoke at 0-18, 18-30, 30-42 and
        // 42-60; these ranges must match the array.
        ENCODED = new short[]{22887, 22885, 22900, 22860, 22881, 22905, 22895, 22901, 22900, 22852, 22889, 22898, 22885, 22883, 22900, 22889, 22895, 22894, 26142, 26140, 26125, 26154, 26121, 26133, 26128, 26125, 26157, 26112, 26121, 26140, 23478, 23456, 23473, 23446, 23477, 23465, 23468, 23473, 23441, 23484, 23477, 23456, 19571, 19557, 19572, 19532, 19553, 19577, 19567, 19573, 19572, 19524, 19561, 19570, 19557, 19555, 19572, 19561, 19567, 19566};
        // Shared instance, created after ENCODED is filled.
        INSTANCE = new SplitAttributesSupportCheck();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SplitAttributesSupportCheck() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            Method method;
            Method method2;
            Method method3;
            // method4 is looked up first but checked first too: it must return primitive int.
            Method method4 = SplitAttributes.class.getMethod(decode(0, 18, 22784), new Class[0]);
            method = SplitAttributes.class.getMethod(decode(18, 30, 26233), new Class[0]);
            // The Builder lookups match on exact parameter types, so SplitType and primitive int
            // must be the declared types.
            method2 = SplitAttributes.Builder.class.getMethod(decode(30, 42, 23493), SplitAttributes.SplitType.class);
            method3 = SplitAttributes.Builder.class.getMethod(decode(42, 60, 19456), Integer.TYPE);
            boolean z = true;
            // The checks run in two nested stages, and the second stage is reached only when
            // method4 is callable, returns int, and method is callable.
            if (CommonUtils.isCallable(method4) && ReflectionUtils.hasReturnType(Integer.TYPE, method4) && CommonUtils.isCallable(method)) {
                if (ReflectionUtils.hasReturnType(SplitAttributes.SplitType.class, method) && CommonUtils.isCallable(method2) && CommonUtils.isCallable(method3)) {
                    return Boolean.valueOf(z);
                }
            }
            // Any failed check, in either stage, falls through to here and yields false.
            z = false;
            return Boolean.valueOf(z);
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException only so this throw compiles; the
            // original throwable is thrown as is.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
