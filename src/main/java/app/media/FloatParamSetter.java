/*
 * Applies one float parameter to a FilterRenderer for each map entry, with the entry key as the
 * name. The value is converted with SharedHelpers.toFloat before the renderer call. Renderer
 * exceptions are rebuilt by SubFilterApplier.buildErrorMessage with a decoded prefix, the name and
 * the cause.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatParamSetter extends Lambda implements Function1 {
    private static short[] ENCODED = {26564, 26578, 26563, 26609, 26587, 26584, 26582, 26563, 26599, 26582, 26565, 26582,
            26586, 26578, 26563, 26578, 26565, 26527, 26526, 26519, 26577, 26582, 26590, 26587, 26578, 26579, 26518,
            26519, 26609, 26590, 26587, 26563, 26578, 26565, 26509, 26519};
    public final FilterRenderer manager;
    public final SubFilterApplier outer;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public FloatParamSetter(FilterRenderer manager, SubFilterApplier outer) {
        super(1);
        this.manager = manager;
        this.outer = outer;
    }

    @Override
    public Object invoke(Object entryObj) {
        Map.Entry entry = (Map.Entry) entryObj;
        String name = AndroidUtils.getEntryKey(entry);
        // The conversion runs outside the try, so a value that cannot be converted fails here
        // rather than through the wrapped error path.
        float value = SharedHelpers.toFloat(entry.getValue());
        try {
            this.manager.setFloatParameter(name, value);
        } catch (Exception e) {
            StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 36, 26551));
            // The built throwable is thrown, and Unit is returned only when setFloatParameter
            // completes.
            throw SubFilterApplier.buildErrorMessage(this.outer, name, sb, e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
