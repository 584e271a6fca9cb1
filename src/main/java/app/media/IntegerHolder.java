/*
 * Holds one Integer, which may be null because the constructor stores it unchecked, and bases
 * equality, hashing and text on it. Two holders are equal when SharedChecks.areEqual accepts their
 * values.
 */
package app.media;

public final class IntegerHolder {

    public final Integer value;

    public IntegerHolder(Integer num) {
        this.value = num;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof also rejects null, so equals(null) returns false without touching the value.
        if (!(obj instanceof IntegerHolder))
            return false;
        return SharedChecks.areEqual(this.value, ((IntegerHolder) obj).value);
    }

    @Override
    public int hashCode() {
        // Offsets SharedHelpers.hashOf by a fixed constant. Holders with equal values still get
        // equal hashes.
        return -1400004710 + SharedHelpers.hashOf(this.value);
    }

    @Override
    public String toString() {
        // Joins two decoded table slices around a fixed number, then adds the value and closes the
        // text through ComposeChanges.appendAndClose.
        StringBuilder sb = SharedHelpers.newBuilder();
        sb.append(decode(0, 27, 18180));
        sb.append(231933222);
        sb.append(decode(27, 44, 21534));
        return ComposeChanges.appendAndClose(this.value, sb);
    }

    /**
     * Returns end - start chars, each one a table entry XORed with mask.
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
            18261, 18292, 18280, 18248, 18283, 18275, 18275, 18285, 18282, 18275, 18260, 18277, 18301, 18280, 18283, 18277, 18272, 18220, 18281, 18277, 18294, 18287, 18273, 18294, 18253, 18272, 18233, 21554, 21566, 21615, 21614, 21618, 21591, 21616, 21613, 21610, 21631, 21616, 21629, 21627, 21589, 21627, 21607, 21539
    };
}
