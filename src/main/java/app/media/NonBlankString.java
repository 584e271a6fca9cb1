/*
 * Immutable wrapper over a string that is checked at construction, compared through
 * SharedChecks.areEqual and hashed with String.hashCode. toString prints a decoded label and
 * passes the text to ValueUtil.appendAndClose.
 */
package app.media;

public final class NonBlankString {

    private static short[] encodedChars = {17886, 17907, 17899, 17875, 17910, 17905, 17908, 17910, 17905, 17912, 17871, 17901, 17914, 17913, 17910, 17907, 17907, 17869, 17914, 17902, 17898, 17914, 17900, 17899, 17847, 17896, 17914, 17918, 17901, 17872, 17900, 17886, 17903, 17903, 17865, 17914, 17901, 17900, 17910, 17904, 17905, 17826};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public NonBlankString(String s) {
        // The check runs before the assignment, so if it throws, no instance is created.
        SharedChecks.checkNotNull(s, 1);
        text = s;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NonBlankString) {
                NonBlankString other = (NonBlankString) obj;
                if (SharedChecks.areEqual(text, other.text))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Relies on the constructor check for a non-null text; equal strings give equal hash codes
        // as long as areEqual agrees with String.equals.
        return text.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = SharedHelpers.newBuilder();
        // The whole table is decoded with a single key to form the label.
        sb.append(dt(0, 42, 17823));
        return ValueUtil.appendAndClose(text, sb);
    }

    public final String text;
}
