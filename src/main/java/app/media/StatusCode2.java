/*
 * StateBase variant holding an int code that the only constructor sets to 0, so every instance
 * equals every other, all hash to Integer.hashCode(0), which is 0, and all print the same decoded
 * prefix followed by 0.
 */
package app.media;

public final class StatusCode2 extends StateBase {
    private static short[] ENCODED = {19125, 19086, 19083, 19086, 19087, 19095, 19086, 19109, 19090, 19090, 19087, 19090,
            19107, 19087, 19076, 19077, 19144, 19075, 19087, 19076, 19077, 19165};
    public final int code;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public StatusCode2() {
        this.code = 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Fails on a foreign type or a differing code; since code is always 0, only the type check
        // can fail.
        if (!(other instanceof StatusCode2) || this.code != ((StatusCode2) other).code) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Integer.hashCode(this.code);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        sb.append(decode(0, 22, 19168));
        return BuilderUtil.finishWithInt(sb, this.code);
    }
}
