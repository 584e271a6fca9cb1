/*
 * A stateless ImageSource variant whose instances all compare equal to one another and hash to
 * zero, so any two can stand in for each other as map keys or in equality checks.
 */
package garteto.items;

import org.jetbrains.annotations.NotNull;

public final class EmptyItem extends ImageSource {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // No fields are compared, so any EmptyItem equals any other.
        if (!(obj instanceof EmptyItem)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 0;
    }

    @NotNull
    public final String toString() {
        // The fixed text is decoded again on each call and is identical for every instance.
        return decode(0, 24, 29609);
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {29674, 29638, 29637, 29638, 29659, 29691, 29644, 29658, 29638, 29660, 29659, 29642, 29644, 29569, 29642, 29638, 29637, 29638, 29659, 29664, 29645, 29588, 29593, 29568};
}
