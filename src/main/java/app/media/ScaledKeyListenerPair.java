/*
 * Extends a KeyListenerPair with a float scale and compares and hashes both. Float.compare is used
 * instead of ==, so NaN equals NaN and 0.0 differs from -0.0. The key comparison delegates to
 * KeyListenerPair.equals.
 */
package app.media;

public class ScaledKeyListenerPair {

    private static short[] encodedChars = {19577, 19547, 19526, 19545, 19532, 19547, 19549, 19536, 19560, 19527, 19520, 19524, 19528, 19549, 19520, 19526, 19527, 19538, 19465, 19577, 19547, 19526, 19545, 19532, 19547, 19549, 19536, 19553, 19528, 19527, 19533, 19525, 19532, 19476, 21240, 21236, 21120, 21173, 21158, 21171, 21169, 21152, 21122, 21173, 21176, 21153, 21169, 21225};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public ScaledKeyListenerPair(KeyListenerPair pair, float f) {
        key = pair;
        scale = f;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass())
                return false;
            ScaledKeyListenerPair other = (ScaledKeyListenerPair) obj;
            // The scale is checked first, and the key is compared only when the scales match; a
            // null key throws there.
            if (Float.compare(other.scale, scale) != 0)
                return false;
            if (!key.equals(other.key))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        float f = scale;
        byte byte0;
        // Sign value passed to floatHash: 2.5 gives 1, and 0.0 and -0.0 both give 0 because -0.0F
        // == 0.0F. Negatives give -1, and so does NaN, since it fails both comparisons.
        if (f > 0.0F)
            byte0 = 1;
        else if (f == 0.0F)
            byte0 = 0;
        else
            byte0 = -1;
        return SharedHelpers.hashOf(key) + ArrayFiller.floatHash(byte0, f);
    }

    @Override
    public String toString() {
        // Slices 0 to 33 and 34 to 47 label the key and the scale.
        return StringUtils.closeAndBuild(SharedHelpers.newBuilder().append(dt(0, 34, 19497)).append(key).append(dt(34, 48, 21204)).append(scale));
    }

    public final KeyListenerPair key;
    public final float scale;
}
