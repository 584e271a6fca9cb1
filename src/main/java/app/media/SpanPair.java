/*
 * Immutable pair of two Span2 values, each passed to Preconditions3.checkNotNull before it is
 * stored. Equality needs the exact class and both spans equal in order. toString prints the first
 * span and adds the second only when it differs.
 */
package app.media;

public final class SpanPair {


    private static short[] encodedChars = {20717, 20705};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public SpanPair(Span2 span, Span2 otherSpan) {
        Preconditions3.checkNotNull(span);
        first = span;
        // Each check runs before its own assignment, so a failure on otherSpan happens after first
        // is set but still stops construction.
        Preconditions3.checkNotNull(otherSpan);
        second = otherSpan;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass())
                return false;
            SpanPair other = (SpanPair) obj;
            if (!first.equals(other.first) || !second.equals(other.second))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return SharedHelpers.hashWith(second, SharedHelpers.hashOf(first));
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = ArrayFiller.newBuilder().append(first);
        String s;
        // Example: equal spans print as the first span alone, while unequal spans add a two-char
        // decoded separator and then the second span.
        if (first.equals(second)) {
            s = "";
        } else {
            StringBuilder stringbuilder1;
            stringbuilder1 = SharedHelpers.newBuilder();
            s = SharedHelpers.appendAndBuild(second, dt(0, 2, 20673), stringbuilder1);
        }

        // s is empty for equal spans, so the final call adds text only when the spans differ.
        return AndroidUtils.appendAndBuild(s, stringbuilder);
    }

    public final Span2 first;
    public final Span2 second;
}
