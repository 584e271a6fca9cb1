/*
 * Immutable pair of Hash values with value equality: two pairs are equal when both the primary and
 * the secondary hashes match, and hashCode and toString use the same two fields.
 */
package app.media;

import com.facebook.wearable.airshield.security.Hash;

public final class HashPair extends BaseState {
    public final Hash primaryHash;
    public final Hash secondaryHash;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {23490, 23529, 23520, 23533, 23533, 23524, 23535, 23526, 23524, 23538, 23465, 23541, 23545, 23484, 20760, 20756, 20806, 20812, 20745};
    @Override
    public boolean equals(Object obj) {
        // The instanceof test runs before either cast, so a null or foreign object returns false
        // without reaching the casts.
        return this == obj ||
                ((obj instanceof HashPair) &&
                        SharedChecks.areEqual(
                                this.primaryHash,
                                ((HashPair) obj).primaryHash) && SharedChecks.areEqual(this.secondaryHash, ((HashPair) obj).secondaryHash)
                );
    }

    @Override
    public int hashCode() {
        // Hashes the primary first, then lets combineHash fold the secondary into that result,
        // using the same two fields that equals compares.
        int hashCode = CoreUtils.hashOf(this.primaryHash);
        return CoreUtils.combineHash(this.secondaryHash, hashCode);
    }

    @Override
    public String toString() {
        StringBuilder builder = CoreUtils.newBuilder().append(decodeString(0, 14, 23425)).append(this.primaryHash).append(decodeString(14, 19, 20788));
        return BuilderUtils.finishWithValue(this.secondaryHash, builder);
    }

    public HashPair(Hash primary, Hash secondary){
        this.primaryHash = primary;
        this.secondaryHash = secondary;
    }
}
