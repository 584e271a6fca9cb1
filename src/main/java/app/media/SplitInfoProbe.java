/*
 * Checks by reflection whether SplitInfo has a public no-argument method, named in the static
 * table, that ArrayFiller.isPresent accepts and whose return type ProbeMethodChecks matches to
 * SplitAttributes. invoke returns the result of that check as a Boolean. Any throwable is rethrown
 * unchanged rather than turned into false, including NoSuchMethodException when the method is
 * absent.
 */
package app.media;

import androidx.window.extensions.embedding.SplitAttributes;
import androidx.window.extensions.embedding.SplitInfo;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitInfoProbe extends Lambda implements Function0 {
    private static short[] encoded = {18846, 18844, 18829, 18858, 18825, 18837, 18832, 18829, 18872, 18829, 18829, 18827,
            18832, 18843, 18828, 18829, 18844, 18826};
    public static final SplitInfoProbe INSTANCE = new SplitInfoProbe();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public SplitInfoProbe() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            Class<SplitInfo> infoClass = SplitInfo.class;
            Class[] noParams = new Class[0];
            Method method = infoClass.getMethod(decode(0, 18, 18937), noParams);
            // && short-circuits, so the return type is checked only after isPresent passes.
            return ArrayFiller.isPresent(method) && ProbeMethodChecks.returnsType(SplitAttributes.class, method);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(t); the method never
        // returns normally.
        throw (T) thrown;
    }
}
