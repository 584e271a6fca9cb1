/*
 * An immutable (owner, position) pair naming a slot of a ParcelableStateBundle. equals and
 * hashCode both use exactly these two fields. toString prints them between three decoded labels,
 * then passes a constant false to the shared finisher. The same fixed false shows up in the hash
 * as 1237.
 */
package app.media;

public final class IndexedHandle extends BooleanQuad {
    private static short[] encodedChars = {19118, 19080, 19098, 19098, 19096, 19086, 19081, 19092, 19090, 19091, 19157, 19086, 19080, 19098, 19098, 19096, 19086, 19081, 19092, 19090, 19091, 19136, 19344, 19356, 19413, 19400, 19417, 19409, 19445, 19410, 19416, 19417, 19396, 19329, 16416, 16428, 16485, 16511, 16479, 16504, 16493, 16510, 16504, 16485, 16482, 16491, 16475, 16485, 16504, 16484, 16449, 16489, 16481, 16505, 16451, 16482, 16494, 16483, 16493, 16510, 16488, 16485, 16482, 16491, 16433};
    public final ParcelableStateBundle owner;
    public final int position;

    /**
     * Three labels share this table, each under its own key; the ranges are [0,22), [22,34) and
     * [34,65).
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof IndexedHandle) && SharedChecks.areEqual(this.owner, ((IndexedHandle) other).owner) && this.position == ((IndexedHandle) other).position;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the 31-multiplier pattern with 1237 (Boolean.hashCode(false)) as the last term.
        // Example: if owner hashes to 0 and position is 2, the result is ((0*31)+2)*31+1237 =
        // 1299.
        return (((SharedHelpers.hashOrZero(this.owner) * 31) + this.position) * 31) + 1237;
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints the owner and position between labels; the trailing false handed to the finisher
        // matches the 1237 term in hashCode.
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 22, 19197)).append(this.owner).append(decode(22, 34, 19388)).append(this.position).append(decode(34, 65, 16396));
        return ToStringFinisher.finishWithFlag(sb, false);
    }

    public IndexedHandle(ParcelableStateBundle owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
