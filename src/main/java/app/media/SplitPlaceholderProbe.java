/*
 * Probes SplitPlaceholderRule by reflection for three public no-argument methods named in the
 * static table. It returns true only when each passes ArrayFiller.isPresent and they return
 * Intent, boolean and int in that order. All three lookups happen before any check, so a missing
 * method throws NoSuchMethodException and is rethrown instead of giving false.
 */
package app.media;

import android.content.Intent;

import androidx.window.extensions.embedding.SplitPlaceholderRule;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitPlaceholderProbe extends Lambda implements Function0 {
    private static short[] encoded = {20066, 20064, 20081, 20053, 20073, 20068, 20070, 20064, 20077, 20074, 20073, 20065,
            20064, 20087, 20044, 20075, 20081, 20064, 20075, 20081, 23704, 23682, 23714, 23685, 23704, 23698, 23706,
            23688, 22065, 22067, 22050, 22032, 22079, 22072, 22079, 22053, 22078, 22022, 22052, 22079, 22075, 22071,
            22052, 22063, 22017, 22079, 22050, 22078, 22021, 22067, 22069, 22073, 22072, 22066, 22071, 22052, 22063};
    public static final SplitPlaceholderProbe INSTANCE = new SplitPlaceholderProbe();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public SplitPlaceholderProbe() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            Class<SplitPlaceholderRule> ruleClass = SplitPlaceholderRule.class;
            boolean z = false;
            Class[] noParams = new Class[0];
            Method method = ruleClass.getMethod(decode(0, 20, 19973), noParams);
            // This uses the varargs form of getMethod with no arguments, which is the same as
            // passing an empty parameter array.
            Method method2 = ruleClass.getMethod(decode(20, 28, 23793));
            Method method3 = ruleClass.getMethod(decode(28, 57, 22102));
            // z stays false unless method passes both its checks and method2 is present. method2's
            // return type is tested only after those pass.
            if (ArrayFiller.isPresent(method) && ProbeMethodChecks.returnsType(Intent.class, method) && ArrayFiller.isPresent(method2)) {
                z = ProbeMethodChecks.returnsType(boolean.class, method2);
            }
            // True only when the checks above set z and method3 is present and returns int.
            // Otherwise this returns false.
            return z && ArrayFiller.isPresent(method3) && ProbeMethodChecks.returnsType(int.class, method3);
        } catch (Throwable t) {
            // Any throwable from the lookups or checks is rethrown as-is through rethrow.
            throw rethrow(t);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast rethrows a checked reflection exception as is.
        throw (T) thrown;
    }
}
