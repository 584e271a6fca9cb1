/*
 * Value key over one raw List. equals compares the lists through SharedChecks.areEqual after an
 * identity check, hashCode uses the list's own hash, and toString prints a decoded label and then
 * the list.
 */
package app.media;

import java.util.List;

public final class ListKey {

    private static short[] encodedChars = {17620, 17655, 17640, 17651, 17643, 17646, 17632, 17647, 17651, 17618, 17641, 17646, 17651, 17583, 17652, 17655, 17640, 17651, 17643, 17646, 17632, 17647, 17651, 17614, 17651, 17634, 17642, 17652, 17594};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public ListKey(List list) {
        items = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ListKey) {
                ListKey other = (ListKey) obj;
                // Any other type, including null, falls through to false.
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
        // Uses the list's own hashCode, so mutating the list after the key is stored in a
        // hash-based collection changes its hash and can hide the entry. A null list throws here.
        return items.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = SharedHelpers.newBuilder();
        sb.append(dt(0, 29, 17543));
        return StringBuilders.appendAndClose(items, sb);
    }

    /**
     * Held by reference exactly as passed to the constructor.
     */
    public final List items;
}
