/*
 * Pairs text and count the same way NamedInt does, but as a separate final type, so the two never
 * compare equal. hashCode adds a string hash to the count, and toString places a decoded label
 * before each field.
 */
package app.media;

/**
 * Immutable text and count. Equality needs both the text under SharedChecks.areEqual and an
 * identical count.
 */
public final class NamedIntPair {

    private static short[] encodedChars = {29074, 29109, 29109, 29105, 29073, 29119, 29091, 29170, 29117, 29110, 29109, 29112, 29115, 29110, 29073, 29119, 29091, 29159, 16670, 16658, 16731, 16732, 16726, 16727, 16714, 16655};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public NamedIntPair(String s, int i) {
        text = s;
        count = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NamedIntPair) {
                // instanceof admits only NamedIntPair, so a NamedInt with the same text and count
                // is not equal.
                NamedIntPair other = (NamedIntPair) obj;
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
        // Example: text "a" with count 5 hashes to stringHash("a") + 5, and raising count to 6
        // adds exactly one.
        return CollectionFactory.stringHash(text) + count;
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = SharedHelpers.newBuilder();
        // Slice 0 to 17 comes before the text and slice 18 to 25 comes before the count.
        sb.append(dt(0, 18, 29146));
        sb.append(text);
        sb.append(dt(18, 26, 16690));
        return StringBuilders.appendIntAndClose(sb, count);
    }

    public final String text;
    public final int count;
}
