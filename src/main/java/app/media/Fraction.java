/*
 * Holds an immutable numerator and denominator and prints them joined by one separator character.
 */
package app.media;

public class Fraction {
    public final long numerator;
    public final long denominator;

    public Fraction(long j, long j2) {
        // A zero denominator is replaced by 0/1, so the stored denominator is never 0. For
        // example, new Fraction(5, 0) stores 0 and 1. No reduction or sign normalisation is done.
        if (j2 == 0) {
            this.numerator = 0;
            this.denominator = 1;
            return;
        }
        this.numerator = j;
        this.denominator = j2;
    }

    @Override
    public String toString() {
        // Appends the numerator, then the one-character separator, then the denominator.
        return CollectionUtils.appendAndBuild(StringBuilders.newBuilder().append(this.numerator).append(Fraction.decodeString(0, 1, 22601)), this.denominator);
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (Fraction.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {22630};
}
