/*
 * A value wrapper around a list of paths. It is equal to another PathList whose list
 * SharedChecks.areEqual accepts, hashes by the list, and prints as a decoded prefix plus the list.
 */
package app.media;

import java.util.List;

public final class PathList {

    public final List paths;

    public PathList(List list) {
        // The list reference is stored as passed, and hashCode calls it directly, so that call
        // needs a non-null list.
        this.paths = list;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise only a PathList can match, and instanceof
        // turns null into false.
        if (this != obj) {
            if (!(obj instanceof PathList)) {
                return false;
            }
            return SharedChecks.areEqual(this.paths, ((PathList) obj).paths);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.paths.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        sb.append(decode(0, 47, 30369));
        // ComposeChanges.appendAndClose adds the list after the prefix and produces the final
        // text.
        return ComposeChanges.appendAndClose(this.paths, sb);
    }

    /**
     * Each char is a table entry XORed with mask, with end - start chars in total.
     */
    private static String decode(int start, int end, int mask) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ mask);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {
            30449, 30419, 30404, 30418, 30418, 30404, 30405, 30450, 30421, 30400, 30421, 30404, 30450, 30421, 30424, 30413, 30404, 30455, 30400, 30413, 30420, 30404, 30418, 30345, 30417, 30419, 30404, 30418, 30418, 30404, 30405, 30450, 30421, 30400, 30421, 30404, 30432, 30415, 30408, 30412, 30400, 30421, 30408, 30414, 30415, 30418, 30364
    };
}
