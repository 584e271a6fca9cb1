package app.media;

import java.util.List;

/**
 * Value wrapper around one list. Two holders are equal when SharedChecks.areEqual accepts their
 * lists, and identity short-circuits first.
 */
public final class ListHolder2 {

    private static short[] encodedChars = {22313, 22285, 22273, 22279, 22281, 22286, 22277, 22307, 22290, 22277, 22273, 22292, 22277, 22322, 22277, 22291, 22288, 22287, 22286, 22291, 22277, 22344, 22281, 22285, 22273, 22279, 22277, 22291, 22365};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        // Length is j - i, so j below i throws NegativeArraySizeException and j past the array end
        // throws ArrayIndexOutOfBoundsException.
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public ListHolder2(List list) {
        items = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ListHolder2) {
                ListHolder2 other = (ListHolder2) obj;
                if (SharedChecks.areEqual(items, other.items))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Dereferences items, so a holder built with a null list throws NullPointerException here.
        return items.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = SharedHelpers.newBuilder();
        sb.append(dt(0, 29, 22368));
        return StringBuilders.appendAndClose(items, sb);
    }

    public final List items;
}
