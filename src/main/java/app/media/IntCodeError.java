/*
 * ErrorBase variant identified by a single int code: equals compares codes, hashCode returns the
 * code itself, and toString appends the code after a decoded prefix via BuilderUtil.finishWithInt.
 */
package app.media;

public final class IntCodeError extends ErrorBase {
    private static short[] ENCODED = {17350, 17405, 17400, 17405, 17404, 17380, 17405, 17366, 17377, 17377, 17404, 17377,
            17360, 17404, 17399, 17398, 17339, 17392, 17404, 17399, 17398, 17326};
    public final int code;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public IntCodeError(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntCodeError)) {
            return false;
        }
        // Codes are plain ints, so this is a value comparison; zero and negative codes behave like
        // any other.
        return this.code == ((IntCodeError) other).code;
    }

    @Override
    public int hashCode() {
        // The code doubles as the hash, so new IntCodeError(5) hashes to 5 and differing codes
        // never collide.
        return this.code;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        sb.append(decode(0, 22, 17299));
        return BuilderUtil.finishWithInt(sb, this.code);
    }
}
