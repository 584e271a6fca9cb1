/*
 * Value wrapper for one Size3. equals checks identity, then passes both sources to
 * SharedChecks.areEqual. hashCode returns the source's own hash, and toString puts a decoded label
 * first.
 */
package app.media;

public final class SizeHolder {

    private static short[] encodedChars = {29431, 29397, 29384, 29395, 29384, 29381, 29394, 29377, 29429, 29378, 29380, 29384, 29397, 29379, 29427, 29382, 29376, 29327, 29382, 29396, 29425, 29382, 29397, 29390, 29385, 29395, 29338};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public SizeHolder(Size3 size) {
        source = size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SizeHolder) {
                SizeHolder other = (SizeHolder) obj;
                // Null and other types fall through to false, and no cast happens unless
                // instanceof succeeds.
                if (SharedChecks.areEqual(source, other.source))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null source throws here, and hashing agrees with equals only while Size3.hashCode
        // agrees with areEqual.
        return source.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder;
        stringbuilder = SharedHelpers.newBuilder();
        // All 27 table entries are decoded to form the label.
        stringbuilder.append(dt(0, 27, 29351));
        return StringBuilders.appendAndClose(source, stringbuilder);
    }

    public final Size3 source;

}
