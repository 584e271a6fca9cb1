/*
 * Immutable string-and-int value. equals requires the texts to pass SharedChecks.areEqual and the
 * counts to be identical. hashCode sums a string hash with the count, so equal values hash alike.
 */
package app.media;

public final class NamedInt {

    private static short[] encodedChars = {28984, 28954, 28952, 28947, 28958, 28976, 28958, 28930, 29011, 28956, 28951, 28948, 28953, 28954, 28951, 28976, 28958, 28930, 28998, 24157, 24145, 24088, 24095, 24085, 24084, 24073, 24140};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public NamedInt(String s, int i) {
        text = s;
        count = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NamedInt) {
                NamedInt other = (NamedInt) obj;
                if (SharedChecks.areEqual(text, other.text) && count == other.count)
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Because count is added, the same text with counts 1 and 2 hashes one apart, and int
        // overflow wraps silently. A null text goes to CollectionFactory.stringHash unchecked.
        return CollectionFactory.stringHash(text) + count;
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = SharedHelpers.newBuilder();
        // The labels come from slices 0 to 18 and 19 to 26, each decoded with its own key.
        sb.append(dt(0, 19, 29051));
        sb.append(text);
        sb.append(dt(19, 27, 24177));
        return StringBuilders.appendIntAndClose(sb, count);
    }

    public final String text;
    public final int count;
}
