/*
 * Reports, as a Boolean, whether SplitInfo exposes three public no-argument methods with the
 * expected return types. The names are decoded from ENCODED, the methods are fetched by
 * reflection, and CommonUtils and ReflectionUtils check each one: the first two must return
 * ActivityStack and the third primitive float. A method that cannot be found surfaces as
 * getMethod's own exception, not as false.
 */
package app.media;

import androidx.window.extensions.embedding.ActivityStack;
import androidx.window.extensions.embedding.SplitInfo;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitInfoSupportCheck extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final SplitInfoSupportCheck INSTANCE;

    static {
        // Masked characters for the three method names, read by invoke at 0-23, 23-48 and 48-61;
        // these ranges must match the array.
        ENCODED = new short[]{17625, 17627, 17610, 17646, 17612, 17623, 17619, 17631, 17612, 17607, 17663, 17629, 17610, 17623, 17608, 17623, 17610, 17607, 17645, 17610, 17631, 17629, 17621, 24611, 24609, 24624, 24599, 24609, 24615, 24619, 24618, 24608, 24613, 24630, 24637, 24581, 24615, 24624, 24621, 24626, 24621, 24624, 24637, 24599, 24624, 24613, 24615, 24623, 17999, 17997, 18012, 18043, 18008, 17988, 17985, 18012, 18042, 17993, 18012, 17985, 17991};
        // Shared instance, created after ENCODED is filled.
        INSTANCE = new SplitInfoSupportCheck();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SplitInfoSupportCheck() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            // The empty Class array means only a no-parameter overload matches.
            Method method = SplitInfo.class.getMethod(decode(0, 23, 17598), new Class[0]);
            Method method2 = SplitInfo.class.getMethod(decode(23, 48, 24644), new Class[0]);
            Method method3 = SplitInfo.class.getMethod(decode(48, 61, 17960), new Class[0]);
            // z starts false and becomes true only when all six checks pass.
            boolean z = false;
            // The && chain stops at the first failure, so each return type is checked only after
            // its method is known to be callable.
            if (CommonUtils.isCallable(method) && ReflectionUtils.hasReturnType(ActivityStack.class, method) && CommonUtils.isCallable(method2) && ReflectionUtils.hasReturnType(ActivityStack.class, method2) && CommonUtils.isCallable(method3) && ReflectionUtils.hasReturnType(Float.TYPE, method3)) {
                z = true;
            }
            return Boolean.valueOf(z);
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException only so this throw compiles; the
            // caught throwable itself is thrown unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
