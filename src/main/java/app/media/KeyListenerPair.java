/*
 * Pairs a TypedKey with an AnimatedProperty as an immutable value, comparing and hashing both
 * parts. Equality requires the exact same class. ScaledKeyListenerPair delegates its key
 * comparison here.
 */
package app.media;

/**
 * Pairs a TypedKey with an AnimatedProperty. The constructor accepts nulls, but equals does not tolerate
 * them.
 */
public final class KeyListenerPair {
    private static short[] encodedChars = {16479, 16509, 16480, 16511, 16490, 16509, 16507, 16502, 16455, 16494, 16481, 16491, 16483, 16490, 16500, 16431, 16482, 16475, 16509, 16494, 16481, 16508, 16486, 16507, 16486, 16480, 16481, 16454, 16491, 16434, 16424, 20129, 20138, 20134, 20203, 20182, 20212, 20201, 20214, 20195, 20212, 20210, 20223, 20155};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public KeyListenerPair(TypedKey id, AnimatedProperty listener) {
        first = id;
        second = listener;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // The getClass comparison would reject subclasses, but the class is final, so only
            // null and other types return false here.
            if (obj == null || getClass() != obj.getClass())
                return false;
            KeyListenerPair other = (KeyListenerPair) obj;
            // first is compared before second, so second.equals runs only when the keys already
            // match.
            if (!first.equals(other.first))
                return false;
            if (!second.equals(other.second))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash of first from SharedHelpers.hashOf is passed, together with second, to
        // SharedHelpers.hashWith.
        return SharedHelpers.hashWith(second, SharedHelpers.hashOf(first));
    }

    @Override
    public String toString() {
        // Two decoded labels, from slices 0 to 30 and 31 to 43 with different keys, come before
        // first and before second.
        return StringUtils.closeAndBuild(SharedHelpers.newBuilder().append(dt(0, 31, 16399)).append(first).append(dt(31, 44, 20102)).append(second));
    }

    public final TypedKey first;
    public final AnimatedProperty second;
}
