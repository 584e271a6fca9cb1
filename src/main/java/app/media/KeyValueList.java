/*
 * Builds a named, ordered list of labelled values as a singly linked chain and renders it as
 * name{...} text. A sentinel head node never holds data, and tail always points at the last node,
 * so each append takes constant time. toString walks the chain starting at head.next.
 */
package app.media;

import java.util.Arrays;

public final class KeyValueList {
    public final ValueHolder head;
    public final String name;

    public ValueHolder tail;

    public KeyValueList(String str) {
        // The sentinel is created before the null check, so a null name throws only after the
        // chain exists. A new list is empty, with tail equal to head.
        this.head = new ValueHolder(0);
        this.tail = this.head;
        Guards.checkNotNull(str);
        this.name = str;
    }

    /**
     * Static variant used by addLong and addBoolean. It stores an already-stringified value in a
     * StringValueHolder node, linking the node after the current tail before moving tail to it.
     */
    public static void appendEntry(KeyValueList keyValueList, Object obj, String str) {
        ValueHolder holder = new StringValueHolder(0);
        keyValueList.tail.next = holder;
        keyValueList.tail = holder;
        holder.value = obj;
        holder.name = str;
    }

    /**
     * Same linking as appendEntry but with a plain ValueHolder, so the value object is kept as
     * given rather than converted to text.
     */
    public void add(Object obj, String str) {
        ValueHolder holder = new ValueHolder(0);
        this.tail.next = holder;
        this.tail = holder;
        holder.value = obj;
        holder.name = str;
    }

    public void addLong(String str, long j) {
        appendEntry(this, String.valueOf(j), str);
    }

    public void addBoolean(String str, boolean z) {
        appendEntry(this, String.valueOf(z), str);
    }

    @Override
    public String toString() {
        StringBuilder builder = ExceptionFactory2.newStringBuilder(32);
        builder.append(this.name);
        builder.append('{');
        // The separator is empty before the first entry. After each entry it becomes the decoded
        // two-character separator, so no separator follows the last item.
        String str = "";
        for (ValueHolder holder = this.head.next; holder != null; holder = holder.next) {
            Object obj = holder.value;
            builder.append(str);
            String str2 = holder.name;
            // Unnamed entries print only their value.
            if (str2 != null) {
                ArrayBuilder.appendName(builder, str2);
            }
            // Null and non-array values go through StringBuilder.append, which prints null as the
            // text null.
            if (obj == null || !obj.getClass().isArray()) {
                builder.append(obj);
            } else {
                // Strip the brackets added around the wrapped array.
                String deepToString = Arrays.deepToString(SharedHelpers.wrapInArray(obj, 1));
                // Wrapping the value in a one-element array lets deepToString handle primitive and
                // nested arrays alike. For example, int[]{1,2} gives [[1, 2]], and the range from
                // 1 to length-1 leaves [1, 2].
                builder.append(deepToString, 1, ArrayBounds.lengthMinus(deepToString, 1));
            }
            str = decodeString(0, 2, 19062);
        }
        return SharedHelpers.buildString(builder);
    }

    // Decodes an XOR-masked string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedStrings[start + i] ^ key);
        return new String(chars);
    }

    private static short[] encodedStrings = {19034, 19030};
}
