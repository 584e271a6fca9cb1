/*
 * Applies one boolean parameter to a FilterRenderer for each map entry it is handed, using the
 * entry key as the parameter name. The value is converted with SharedHelpers.toBoolean before the
 * renderer call. Any exception from the renderer is turned into a new throwable by
 * SubFilterApplier.buildErrorMessage, which receives a decoded prefix, the name and the cause.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BoolParamSetter extends Lambda implements Function1 {
    private static short[] ENCODED = {17614, 17624, 17609, 17663, 17618, 17618, 17617, 17645, 17628, 17615, 17628, 17616,
            17624, 17609, 17624, 17615, 17557, 17556, 17565, 17627, 17628, 17620, 17617, 17624, 17625, 17564, 17565,
            17659, 17620, 17617, 17609, 17624, 17615, 17543, 17565};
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

    public BoolParamSetter(FilterRenderer manager, SubFilterApplier outer) {
        super(1);
        this.manager = manager;
        this.outer = outer;
    }

    @Override
    public Object invoke(Object entryObj) {
        Map.Entry entry = (Map.Entry) entryObj;
        String name = AndroidUtils.getEntryKey(entry);
        // The conversion runs outside the try block, so a value that cannot be converted fails
        // here without the name-tagged wrapping below.
        boolean value = SharedHelpers.toBoolean(entry.getValue());
        try {
            this.manager.setBoolParameter(name, value);
        } catch (Exception e) {
            StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 35, 17597));
            // The result of buildErrorMessage is thrown rather than returned. Invoke returns Unit
            // only when the renderer accepts the value.
            throw SubFilterApplier.buildErrorMessage(this.outer, name, sb, e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
