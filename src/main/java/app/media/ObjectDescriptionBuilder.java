/*
 * Collects named values in a singly linked list and renders them as the name followed by braces
 * around the entries. head is an empty sentinel and tail is the last node, so addEntry appends in
 * constant time and toString walks from head.next in insertion order.
 */
package app.media;

import java.util.Arrays;

public final class ObjectDescriptionBuilder {
    private static short[] encodedStrings = {21319, 21323};
    public final LinkedEntry head;
    public final String name;
    public LinkedEntry tail;

    /**
     * Links a new node after the current tail and moves tail to it before filling it in; the
     * sentinel head itself never holds a value.
     */
    public static void addEntry(ObjectDescriptionBuilder objectDescriptionBuilder, Object obj, String str) {
        LinkedEntry linkedEntry = new LinkedEntry(0);
        objectDescriptionBuilder.tail.next = linkedEntry;
        objectDescriptionBuilder.tail = linkedEntry;
        linkedEntry.value = obj;
        linkedEntry.name = str;
    }

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final void addBooleanEntry(String str, boolean z) {
        addEntry(this, String.valueOf(z), str);
    }

    public static void addIntEntry(ObjectDescriptionBuilder objectDescriptionBuilder, String str, int i) {
        addEntry(objectDescriptionBuilder, String.valueOf(i), str);
    }

    public final String toString() {
        StringBuilder newBuilder = ExceptionFactory2.newBuilder(32);
        newBuilder.append(this.name);
        newBuilder.append('{');
        LinkedEntry linkedEntry = this.head.next;
        // The separator is empty before the first entry and set to a decoded separator after each
        // one, so it appears only between entries.
        String str = "";
        while (linkedEntry != null) {
            Object obj = linkedEntry.value;
            newBuilder.append(str);
            String str2 = linkedEntry.name;
            // An entry added with a null name prints its value alone.
            if (str2 != null) {
                ArrayBuilder.appendName(newBuilder, str2);
            }
            if (obj == null || !obj.getClass().isArray()) {
                newBuilder.append(obj);
            } else {
                // Arrays.deepToString output always starts with '[', so appending from index 1
                // drops that character; StringBounds.endIndex decides where the copy stops.
                String deepToString = Arrays.deepToString(SharedHelpers.asObjectArray(obj, 1));
                newBuilder.append(deepToString, 1, StringBounds.endIndex(deepToString, 1));
            }
            linkedEntry = linkedEntry.next;
            str = decodeString(0, 2, 21355);
        }
        return SharedHelpers.finish(newBuilder);
    }

    /**
     * Head and tail start as the same sentinel, so the first addEntry links straight off head.
     */
    public ObjectDescriptionBuilder(String str) {
        LinkedEntry linkedEntry = new LinkedEntry(0);
        this.head = linkedEntry;
        this.tail = linkedEntry;
        Checks.checkNotNull(str);
        this.name = str;
    }
}
