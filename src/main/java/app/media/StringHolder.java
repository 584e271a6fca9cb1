/*
 * Gives a plain string value equality and hashing, and prints it after a decoded label in
 * toString.
 */
package app.media;

/**
 * Holds one string; equality goes through SharedChecks.areEqual on text.
 */
public final class StringHolder {

    private static short[] encodedChars = {29124, 29152, 29164, 29162, 29160, 29093, 29176, 29183, 29156, 29104};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public StringHolder(String s) {
        text = s;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StringHolder) {
                StringHolder other = (StringHolder) obj;
                // Another type or null returns false before any field is read.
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
        // A null text throws here, although the constructor stores null without any check.
        return text.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = SharedHelpers.newBuilder();
        // All ten table entries are decoded with key 29069 to form the label.
        sb.append(dt(0, 10, 29069));
        return ValueUtil.appendAndClose(text, sb);
    }

    public final String text;
}
