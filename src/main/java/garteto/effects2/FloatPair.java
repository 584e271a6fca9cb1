/*
 * Immutable pair of floats whose equals and hashCode both follow the float bit pattern: through
 * Float.compare, NaN equals NaN and 0.0f differs from -0.0f, so the two methods agree on which
 * pairs match.
 */
package garteto.effects2;

import org.jetbrains.annotations.NotNull;

public final class FloatPair {

    private static short[] encodedStrings = {29551, 29520, 29516, 29526, 29515, 29526, 29520, 29521, 29551, 29534,
            29517, 29534, 29522, 29463, 29511, 29442, 24081, 24093, 24132, 24064, 22979};

    /**
     * Same slice-and-XOR rebuild as in the other value classes; toString reads slices 0–16, 16–20
     * and 20–21, each with its own key.
     */
    private static String decodeString(int start, int end, int key) {
        int length = end - start;
        char[] res = new char[length];
        for (int j = 0; j < length; j++) {
            res[j] = (char) (encodedStrings[start + j] ^ key);
        }
        return new String(res);
    }

    public final float first;
    public final float second;

    public FloatPair(float x, float y) {
        this.first = x;
        this.second = y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FloatPair)) return false;
        FloatPair obj = (FloatPair) o;
        if (Float.compare(this.first, obj.first) != 0) return false;
        return Float.compare(this.second, obj.second) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes bits(first)*31 + bits(second), with int overflow wrapping; for example, (0.0f,
        // 1.0f) gives 0*31 + 1065353216 = 1065353216.
        return Float.floatToIntBits(this.second) + (Float.floatToIntBits(this.first) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(decodeString(0, 16, 29503));
        stringBuilder.append(first);
        stringBuilder.append(decodeString(16, 20, 24125));
        return com.facebook.appevents.v.m(stringBuilder, second, decodeString(20, 21, 23018));
    }
}
