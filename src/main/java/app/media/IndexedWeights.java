/*
 * Pairs an int[] of indices with a float[] of weights and gives them value semantics: equals and
 * hashCode look at array contents rather than array identity.
 */
package app.media;

import java.util.Arrays;

public final class IndexedWeights extends BaseState {
    public final int[] indices;
    public final float[] weights;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {31272, 31283, 31274, 31274, 31334, 31269, 31271, 31272, 31272, 31273, 31282, 31334, 31268, 31267, 31334, 31269, 31271, 31285, 31282, 31334, 31282, 31273, 31334, 31272, 31273, 31272, 31339, 31272, 31283, 31274, 31274, 31334, 31282, 31295, 31286, 31267, 31334, 31269, 31273, 31275, 31336, 31264, 31271, 31269, 31267, 31268, 31273, 31273, 31277, 31336, 31286, 31284, 31279, 31275, 31279, 31282, 31279, 31280, 31267, 31336, 31269, 31271, 31272, 31280, 31271, 31285, 31336, 31275, 31273, 31266, 31267, 31274, 31336, 31237, 31271, 31272, 31280, 31271, 31285, 31233, 31284, 31271, 31266, 31279, 31267, 31272, 31282};
    @Override
    public boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, checked through getClass rather than instanceof.
        if (SharedChecks.areEqual(getClass(), ObjectHelper.classOf(obj))) {
            SharedChecks.checkNotNull(obj, decodeString(0, 87, 31302));
            IndexedWeights other = (IndexedWeights) obj;
            // A null weights array equals only another null one, and two non-null arrays compare
            // element by element. indices use Arrays.equals, which also treats two nulls as equal.
            if (Arrays.equals(this.indices, other.indices) && ((this.weights == null && other.weights == null) || (this.weights != null && other.weights != null && Arrays.equals(this.weights, other.weights)))) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for null, so indices {1} with null weights hash to (31 + 1) * 31
        // = 992.
        int hashCode = 31 * Arrays.hashCode(this.indices);
        return hashCode + (this.weights != null ? Arrays.hashCode(this.weights) : 0);
    }

    /**
     * Weights come first in the parameter list. Both arrays are stored as given, so later writes
     * to them by the caller change equals and hashCode.
     */
    public  IndexedWeights(float[] fArr, int[] iArr){
        this.indices = iArr;
        this.weights = fArr;
    }
}
