/*
 * Holds one immutable CIE xy chromaticity pair and turns it into XYZ tristimulus values with Y
 * fixed at 1. Equality compares both coordinates with Float.compare, and hashing and toString pass
 * the same two floats through shared helpers.
 */
package app.media;

public final class ChromaticityXy {
    private static short[] encodedStrings = {19792, 19823, 19822, 19827, 19810, 19799, 19816, 19822, 19817, 19827, 19759, 19839,
            19770, 22791, 22795, 22866, 22806};
    public final float chromaticityX;
    public final float chromaticityY;

    // XOR-decodes a slice of the encoded string table.
    private static String decodeString(int start, int end, int key) {
        // Takes characters from index start up to but not including end, so an end below start
        // gives a negative array size and throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ChromaticityXy(float chromaticityX, float chromaticityY) {
        this.chromaticityX = chromaticityX;
        this.chromaticityY = chromaticityY;
    }

    // Converts xy chromaticity to XYZ with Y normalized to 1.
    public final float[] toXyz() {
        // X is x/y and Z is (1 - x - y)/y, e.g. x = 0.3127, y = 0.3290 gives X ≈ 0.9505 and Z =
        // 0.3583/0.3290 ≈ 1.0891; a y of zero gives infinite or NaN components from float division
        // instead of an exception.
        return new float[]{this.chromaticityX / this.chromaticityY, 1.0f, ((1.0f - this.chromaticityX) - this.chromaticityY) / this.chromaticityY};
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChromaticityXy)) {
            return false;
        }
        ChromaticityXy chromaticityXy = (ChromaticityXy) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.chromaticityX, chromaticityXy.chromaticityX) == 0 && Float.compare(this.chromaticityY, chromaticityXy.chromaticityY) == 0;
    }

    @Override
    public int hashCode() {
        return ExceptionFactory2.combineHash(SharedHelpers.hashFloat(this.chromaticityX), this.chromaticityY);
    }

    @Override
    public String toString() {
        return DirUtils.appendToString(SharedHelpers.newStringBuilder().append(decodeString(0, 13, 19719)).append(this.chromaticityX).append(decodeString(13, 17, 22827)), this.chromaticityY);
    }
}
