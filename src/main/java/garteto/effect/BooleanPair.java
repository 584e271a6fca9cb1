/*
 * Immutable value holding two booleans, compared and hashed field by field so that equal pairs act
 * as one key in hash-based collections; toString places both values between fixed text pieces
 * rebuilt by decodeString.
 */
package garteto.effect;

import garteto.text.ModelStringHelpers;

import org.jetbrains.annotations.NotNull;

public final class BooleanPair {

    private static short[] encodedStrings = {28996, 29030, 29043, 29026, 29024, 29032, 29045, 29054, 29006, 29043,
            29026, 29034, 28994, 29055, 29043, 29045, 29030, 29006, 29033, 29025, 29032, 28975, 29038, 29044, 28994,
            29033, 29030, 29029, 29035, 29026, 28986, 23299, 23311, 23366, 23388, 23404, 23367, 23374, 23361, 23368,
            23370, 23371, 23314, 18982};

    /**
     * Rebuilds text by XOR-ing each entry of encodedStrings from start up to, but not including,
     * end with key, giving one char per entry; toString uses the consecutive slices 0–31, 31–43
     * and 43–44.
     */
    private static String decodeString(int start, int end, int key) {
        int length = end - start;
        char[] res = new char[length];
        for (int j = 0; j < length; j++) {
            res[j] = (char) (encodedStrings[start + j] ^ key);
        }
        return new String(res);
    }

    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean x, boolean y) {
        this.first = x;
        this.second = y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BooleanPair)) return false;
        BooleanPair obj = (BooleanPair) o;
        if (this.first != obj.first) return false;
        return this.second == obj.second;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, the constants of Boolean.hashCode, then combines
        // them as first*31+second; for example, (true, false) gives 1231*31+1237 = 39398.
        return (((first ? 1231 : 1237) * 31) + (second ? 1231 : 1237));
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(decodeString(0, 31, 28935));
        stringBuilder.append(first);
        stringBuilder.append(decodeString(31, 43, 23343));
        return ModelStringHelpers.appendAndFinish(stringBuilder, second, decodeString(43, 44, 18959));
    }
}
