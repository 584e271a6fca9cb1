/*
 * Assigns a string value to the subtitle field of an EditFields instance when the key matches a
 * single expected two-character key; any other key is ignored.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StringPropertySetter extends Lambda implements Function2 {
    public final EditFields this$0;

    @Override
    public Object invoke(Object o, Object o2) {
        String key = (String) o;
        String value = (String) o2;
        SharedChecks.checkNotNullPair(key, value);
        // The hash must be 3711 and equals must also match, so a colliding key of the same hash is
        // rejected.
        if (key.hashCode() == 3711 && key.equals(decode(0, 2, 26225))) {
            this.this$0.subtitle = value;
        }
        return kotlin.Unit.INSTANCE;
    }

    private static short[] encoded = {26117, 26114};

    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }

    public StringPropertySetter(EditFields editFields) {
        super(2);
        this.this$0 = editFields;
    }
}
