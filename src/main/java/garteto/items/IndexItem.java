/*
 * An ImageSource value that holds an int index; its equality, hash and string form all depend on
 * that index alone.
 */
package garteto.items;

import org.jetbrains.annotations.NotNull;

import unnamed.Appenders;

public final class IndexItem extends ImageSource {
    public final int index;

    public IndexItem(int index) {
        this.index = index;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexItem)) {
            return false;
        }
        // Distinct objects with the same index are equal; for example, new IndexItem(3).equals(new
        // IndexItem(3)) is true.
        if (this.index != ((IndexItem) obj).index) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String toString() {
        // Joins a decoded prefix, the index and a one-character decoded suffix through
        // Appenders.appendInt.
        return Appenders.appendInt(new StringBuilder(decode(0, 16, 23991)), this.index, decode(16, 17, 17600));
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {24063, 24018, 24015, 24037, 24018, 24004, 24024, 24002, 24005, 24020, 24018, 23967, 24031, 24018, 24015, 23946, 17641};

    public final int hashCode() {
        // The hash is the index itself, which stays consistent with equals; a negative index gives
        // a negative hash.
        return this.index;
    }
}
