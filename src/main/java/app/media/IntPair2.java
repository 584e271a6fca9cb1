/*
 * Immutable pair of ints, compared and hashed by value; toString interleaves two decoded labels
 * with the numbers.
 */
package app.media;

public final class IntPair2 {

    private static short[] encodedChars = {17311, 17339, 17327, 17314, 17319, 17338, 17335, 17281, 17336, 17323, 17340, 17340, 17319, 17322, 17323, 17382, 17314, 17313, 17322, 17395, 20702, 20690, 20614, 20631, 20618, 20614, 20615, 20608, 20631, 20687};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public IntPair2(int i, int j) {
        first = i;
        second = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IntPair2) {
                IntPair2 other = (IntPair2) obj;
                // Both fields must match exactly and in order, so (1, 2) differs from (2, 1).
                if (first == other.first && second == other.second)
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Weighting first by 31 keeps swapped pairs apart: (2, 3) gives 31*2+3 = 65, while (3, 2)
        // gives 95. Large values wrap under int overflow, which still agrees with equals.
        return 31 * first + second;
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder;
        stringbuilder = SharedHelpers.newBuilder();
        // Table indices 0 to 19 use key 17358 and indices 20 to 29 use key 20722, so each slice
        // must be decoded with its own key.
        stringbuilder.append(dt(0, 20, 17358));
        stringbuilder.append(first);
        stringbuilder.append(dt(20, 30, 20722));
        return StringBuilders.appendIntAndClose(stringbuilder, second);
    }

    public final int first, second;
}
