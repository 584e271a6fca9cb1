/*
 * Applies one float-array parameter to a FilterRenderer for each map entry, with the entry key as
 * the name. The value is cast to float[] and handed to setFloatArrayParameter. Any exception from
 * the renderer is rebuilt by SubFilterApplier.buildErrorMessage with a decoded prefix, the name
 * and the cause, and then thrown.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatArrayParamSetter extends Lambda implements Function1 {
    private static short[] ENCODED = {21487, 21497, 21480, 21466, 21488, 21491, 21501, 21480, 21469, 21486, 21486, 21501,
            21477, 21452, 21501, 21486, 21501, 21489, 21497, 21480, 21497, 21486, 21428, 21429, 21436, 21498, 21501,
            21493, 21488, 21497, 21496, 21437, 21436, 21466, 21493, 21488, 21480, 21497, 21486, 21414, 21436};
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

    public FloatArrayParamSetter(FilterRenderer manager, SubFilterApplier outer) {
        super(1);
        this.manager = manager;
        this.outer = outer;
    }

    @Override
    public Object invoke(Object entryObj) {
        Map.Entry entry = (Map.Entry) entryObj;
        String name = AndroidUtils.getEntryKey(entry);
        // The cast happens before the try, so a value of another type raises ClassCastException
        // that escapes without the name-tagged wrapping. The same array reference is passed on to
        // the renderer.
        float[] values = (float[]) entry.getValue();
        try {
            this.manager.setFloatArrayParameter(name, values);
        } catch (Exception e) {
            StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 41, 21404));
            // Invoke returns Unit only when the renderer call completes without throwing.
            throw SubFilterApplier.buildErrorMessage(this.outer, name, sb, e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
