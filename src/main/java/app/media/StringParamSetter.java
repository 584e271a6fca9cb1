/*
 * Applies one string parameter to a FilterRenderer for each map entry, with the entry key as the
 * name. Renderer exceptions are rebuilt by SubFilterApplier.buildErrorMessage with a decoded
 * prefix, the name and the cause.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringParamSetter extends Lambda implements Function1 {
    private static short[] ENCODED = {25762, 25780, 25765, 25730, 25765, 25763, 25784, 25791, 25782, 25729, 25776, 25763,
            25776, 25788, 25780, 25765, 25780, 25763, 25849, 25848, 25841, 25783, 25776, 25784, 25789, 25780, 25781,
            25840, 25841, 25751, 25784, 25789, 25765, 25780, 25763, 25835, 25841};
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

    public StringParamSetter(FilterRenderer manager, SubFilterApplier outer) {
        super(1);
        this.manager = manager;
        this.outer = outer;
    }

    @Override
    public Object invoke(Object entryObj) {
        Map.Entry entry = (Map.Entry) entryObj;
        String name = AndroidUtils.getEntryKey(entry);
        // The string is derived by ArrayBounds.getEntryString from the whole entry. Because this
        // happens before the try, its failures escape without the name-tagged wrapping.
        String value = ArrayBounds.getEntryString(entry);
        try {
            this.manager.setStringParameter(name, value);
        } catch (Exception e) {
            StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 37, 25809));
            // The built throwable is thrown, and Unit is returned only when setStringParameter
            // completes.
            throw SubFilterApplier.buildErrorMessage(this.outer, name, sb, e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
