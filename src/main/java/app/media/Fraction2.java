/*
 * Holds a numerator and a denominator and prints them joined by a separator character.
 */
package app.media;

public class Fraction2 {
    private static short[] ENCODED = {30233};
    public final long denominator;
    public long numerator;

    // Each char is the stored value XORed with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public Fraction2(long numerator, long denominator) {
        // A zero denominator is replaced by 1 and the numerator is not stored, so new Fraction2(5,
        // 0) becomes 0 over 1.
        if (denominator == 0) {
            this.denominator = 1;
            return;
        }
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public String toString() {
        // The output is the numerator, the separator, then the denominator, so 3 over 4 prints 3,
        // the separator and 4.
        StringBuilder append = SharedHelpers.newBuilder().append(this.numerator);
        append.append(decode(0, 1, 30262));
        return CollectionFactory.finish(append, this.denominator);
    }
}
