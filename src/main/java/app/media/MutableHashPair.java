/*
 * Mutable pair of Hash values, both starting null, compared and hashed by their current contents.
 * Because equality follows the fields, changing one while the instance sits in a hash-based
 * collection leaves it filed under its old hash.
 */
package app.media;

import com.facebook.wearable.airshield.security.Hash;

public final class MutableHashPair extends BaseState {
    public Hash primaryHash;
    public Hash secondaryHash;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {18467, 18454, 18461, 18455, 18458, 18461, 18452, 18486, 18461, 18448, 18433, 18442, 18435, 18439, 18458, 18460, 18461, 18469, 18450, 18463, 18438, 18454, 18432, 18523, 18439, 18443, 18480, 18459, 18450, 18463, 18463, 18454, 18461, 18452, 18454, 18510, 19230, 19218, 19264, 19274, 19313, 19290, 19283, 19294, 19294, 19287, 19292, 19285, 19287, 19215};
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MutableHashPair) {
            MutableHashPair other = (MutableHashPair) obj;
            // Both hashes must match through SharedChecks.areEqual; an object of another type,
            // including null, gives false.
            if (SharedChecks.areEqual(this.primaryHash, other.primaryHash) && SharedChecks.areEqual(this.secondaryHash, other.secondaryHash)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public int hashCode() {
        // The primary is weighted by 31 and the secondary is added, covering the same two fields
        // that equals compares.
        return CoreUtils.hashOrZero(this.primaryHash) * 31 + CoreUtils.hashOrZero(this.secondaryHash);
    }

    @Override
    public String toString() {
        StringBuilder builder = CoreUtils.newBuilder().append(decodeString(0, 36, 18547)).append(this.primaryHash).append(decodeString(36, 50, 19250));
        return BuilderUtils.finishWithValue(this.secondaryHash, builder);
    }
    /**
     * Sets both fields to null explicitly, the same state the int constructor leaves by default.
     */
    public  MutableHashPair(){
        this.primaryHash = null;
        this.secondaryHash = null;
    }

    public MutableHashPair(int i) {
    }
}
