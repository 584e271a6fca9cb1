/*
 * Applies one int parameter to a FilterRenderer for each map entry, with the entry key as the
 * name. Renderer exceptions are rebuilt by SubFilterApplier.buildErrorMessage with a decoded
 * prefix, the name and the cause.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntParamSetter extends Lambda implements Function1 {
    private static short[] ENCODED = {16610, 16628, 16613, 16600, 16639, 16613, 16577, 16624, 16611, 16624, 16636, 16628,
            16613, 16628, 16611, 16569, 16568, 16561, 16631, 16624, 16632, 16637, 16628, 16629, 16560, 16561, 16599,
            16632, 16637, 16613, 16628, 16611, 16555, 16561};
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

    public IntParamSetter(FilterRenderer manager, SubFilterApplier outer) {
        super(1);
        this.manager = manager;
        this.outer = outer;
    }

    @Override
    public Object invoke(Object entryObj) {
        Map.Entry entry = (Map.Entry) entryObj;
        String name = AndroidUtils.getEntryKey(entry);
        // The int is derived by ArrayFiller.parseEntryInt from the whole entry, not from getValue
        // alone. This runs before the try, so a parse failure escapes without the name-tagged
        // wrapping.
        int value = ArrayFiller.parseEntryInt(entry);
        try {
            this.manager.setIntParameter(name, value);
        } catch (Exception e) {
            StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 34, 16529));
            // The built throwable is thrown, and Unit is returned only when setIntParameter
            // completes.
            throw SubFilterApplier.buildErrorMessage(this.outer, name, sb, e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
