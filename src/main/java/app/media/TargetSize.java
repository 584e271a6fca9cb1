/*
 * Immutable pair of ints with value equality. hashCode offsets the first value before mixing in
 * the second. toString formats both through ColorValues.format with a decoded pattern.
 */
package app.media;

import java.util.Arrays;

public final class TargetSize {

    private static short[] encodedChars = {19729, 19792, 19788, 19729, 19792};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public TargetSize(int i, int j) {
        first = i;
        second = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof TargetSize) {
                int i = first;
                TargetSize other = (TargetSize) obj;
                // Both fields must match exactly and in order.
                if (i == other.first && second == other.second)
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: (2, 3) gives (2 + 31) * 31 + 3 = 1026, while (3, 2) gives 34 * 31 + 2 = 1056.
        // Int overflow wraps.
        return (first + 31) * 31 + second;
    }

    @Override
    public String toString() {
        // The two values go into an array made by a helper; Arrays.copyOf then produces a length-2
        // array, padding with null or truncating if the helper's array has another length.
        Object aobj[] = ArrayFactory.newPairArray();
        SharedHelpers.setFirst(aobj, first);
        SharedHelpers.setSecond(aobj, second);
        // The pattern is all five table entries decoded with key 19764.
        return ColorValues.format(null, dt(0, 5, 19764), Arrays.copyOf(aobj, 2));
    }

    public final int first, second;
}
