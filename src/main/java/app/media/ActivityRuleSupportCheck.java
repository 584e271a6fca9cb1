/*
 * Reports, as a Boolean, whether the window extensions ActivityRule class and its Builder expose
 * two public methods in the shapes this code needs. The method names are built from ENCODED by
 * decode, and invoke looks both up by reflection, then asks CommonUtils and ReflectionUtils
 * whether each is callable and whether the first returns a primitive boolean. A missing method is
 * not reported as false: getMethod's own exception leaves invoke unchanged.
 */
package app.media;

import androidx.window.extensions.embedding.ActivityRule;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityRuleSupportCheck extends Lambda implements Function0 {

    /**
     * Holds the masked characters of both method names; the index ranges 0-18 and 18-39 used in
     * invoke must stay in step with this array.
     */
    private static short[] ENCODED;
    /**
     * Shared instance, created after ENCODED in the same static block.
     */
    public static final ActivityRuleSupportCheck INSTANCE;

    static {
        ENCODED = new short[]{17138, 17129, 17134, 17140, 17133, 17125, 17088, 17133, 17142, 17120, 17144, 17138, 17092, 17145, 17137, 17120, 17135, 17125, 16753, 16743, 16758, 16721, 16746, 16749, 16759, 16750, 16742, 16707, 16750, 16757, 16739, 16763, 16753, 16711, 16762, 16754, 16739, 16748, 16742};
        INSTANCE = new ActivityRuleSupportCheck();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        // The output length is end - start, so passing a start greater than end fails with
        // NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ActivityRuleSupportCheck() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            Method method = ActivityRule.class.getMethod(decode(0, 18, 17025), new Class[0]);
            // The single parameter must be the primitive boolean type, so an overload taking
            // Boolean would not match.
            Method method2 = ActivityRule.Builder.class.getMethod(decode(18, 39, 16642), Boolean.TYPE);
            boolean z = true;
            // The && chain stops at the first failed check, so a return type is only inspected
            // once its method is known to be callable.
            if (CommonUtils.isCallable(method) && ReflectionUtils.hasReturnType(Boolean.TYPE, method) && CommonUtils.isCallable(method2)) {
                return Boolean.valueOf(z);
            }
            z = false;
            return Boolean.valueOf(z);
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException only so this throw compiles; it
            // throws the original throwable itself, checked ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
