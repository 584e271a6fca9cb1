/*
 * Builds a debug string for one owner object. append records name-value parts in order, and
 * toString writes the owner, an opening brace, then the parts joined by separators.
 */
package app.media;

import java.util.List;

public final class ToStringBuilder {
    public void append(Object obj, String str) {
        // String.valueOf turns a null value into the text "null" rather than failing.
        String valueOf = String.valueOf(obj);
        StringBuilder newBuilder = SharedHelpers.newBuilder(str);
        this.parts.add(SharedHelpers.appendJoined(decodeString(0, 1, -1298), valueOf, newBuilder));
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = ExceptionFactory2.newBuilder(100);
        Bytes.appendOwner(this.owner, newBuilder);
        newBuilder.append('{');
        List list = this.parts;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            newBuilder.append(CollectionFactory.get(list, i));
            // The separator goes only between parts: three parts get two separators, and no parts
            // leave just the owner and the brace.
            if (i < size - 1) {
                Errors.appendSeparator(newBuilder);
            }
        }
        return SharedHelpers.build(newBuilder);
    }

    public ToStringBuilder(Object obj) {
        this.owner = obj;
        this.parts = SharedHelpers.newList();
    }

    public final Object owner;
    public final List parts;

    private static short[] encoded = {-1325};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
