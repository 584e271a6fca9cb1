/*
 * An ImageSource value that holds an int position; its equality, hash and string form all depend
 * on that position alone.
 */
package garteto.items;

import org.jetbrains.annotations.NotNull;

import unnamed.Appenders;

public final class PositionItem extends ImageSource {
    public final int position;

    public PositionItem(int position) {
        this.position = position;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PositionItem)) {
            return false;
        }
        // Only the position is compared, so new PositionItem(5) equals any other PositionItem
        // holding 5.
        if (this.position != ((PositionItem) obj).position) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the position itself, which keeps equal items in the same hash bucket.
        return this.position;
    }

    @NotNull
    public final String toString() {
        // Joins a decoded prefix, the position and a one-character decoded suffix through
        // Appenders.appendInt.
        return Appenders.appendInt(new StringBuilder(decode(0, 30, 21273)), this.position, decode(30, 31, 23976));
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {21341, 21355, 21368, 21358, 21368, 21371, 21365, 21372, 21328, 21373, 21323, 21372, 21354, 21366, 21356, 21355, 21370, 21372, 21297, 21373, 21355, 21368, 21358, 21368, 21371, 21365, 21372, 21328, 21373, 21284, 23937};
}
