/*
 * Reports, as a Boolean, whether SplitPairRule exposes three public no-argument methods with the
 * expected return types. The names are decoded from ENCODED, and each method is fetched by
 * reflection and checked with CommonUtils and ReflectionUtils: the first two must return primitive
 * int and the third primitive boolean. A lookup that fails is rethrown, so a missing method never
 * turns into false.
 */
package app.media;

import androidx.window.extensions.embedding.SplitPairRule;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitPairRuleSupportCheck extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final SplitPairRuleSupportCheck INSTANCE;

    static {
        // Masked characters for the three method names, sliced by invoke at 0-29, 29-58 and 58-72;
        // these ranges must match the array.
        ENCODED = new short[]{17670, 17668, 17685, 17703, 17672, 17679, 17672, 17682, 17673, 17713, 17683, 17672, 17676, 17664, 17683, 17688, 17718, 17672, 17685, 17673, 17714, 17668, 17666, 17678, 17679, 17669, 17664, 17683, 17688, 19804, 19806, 19791, 19837, 19794, 19797, 19794, 19784, 19795, 19816, 19806, 19800, 19796, 19797, 19807, 19802, 19785, 19778, 19820, 19794, 19791, 19795, 19819, 19785, 19794, 19798, 19802, 19785, 19778, 17128, 17139, 17140, 17134, 17143, 17151, 17112, 17143, 17150, 17146, 17129, 17103, 17140, 17131};
        // Shared instance, created after ENCODED is filled.
        INSTANCE = new SplitPairRuleSupportCheck();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SplitPairRuleSupportCheck() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            // Each lookup passes an empty Class array, so only no-parameter public methods,
            // inherited ones included, match.
            Method method = SplitPairRule.class.getMethod(decode(0, 29, 17761), new Class[0]);
            Method method2 = SplitPairRule.class.getMethod(decode(29, 58, 19771), new Class[0]);
            Method method3 = SplitPairRule.class.getMethod(decode(58, 72, 17051), new Class[0]);
            // z stays false unless all six checks in the condition below succeed.
            boolean z = false;
            // The checks stop at the first failure; a method returning Integer rather than int
            // would fail its type check.
            if (CommonUtils.isCallable(method) && ReflectionUtils.hasReturnType(Integer.TYPE, method) && CommonUtils.isCallable(method2) && ReflectionUtils.hasReturnType(Integer.TYPE, method2) && CommonUtils.isCallable(method3) && ReflectionUtils.hasReturnType(Boolean.TYPE, method3)) {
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
