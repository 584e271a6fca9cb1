/*
 * Immutable holder for one name string. Holders are compared through SharedChecks.areEqual and
 * hashed through ValueUtil.nullableHash. The text form is a fixed label followed by the name,
 * appended by ValueUtil.appendAndClose.
 */
package app.media;

public final class NameHolder extends BaseHolder {
    private static short[] stringData = new short[]{18213, 18194, 18181, 18192, 18181, 18198, 18209, 18176, 18189, 18192, 18187, 18198, 18209, 18194, 18177, 18186, 18192, 18252, 18177, 18194, 18177, 18186, 18192, 18265};
    public final String name;

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        // The end index minus the start index gives the char count, so the end must not be below
        // the start or beyond the table.
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

    
    public NameHolder(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NameHolder) {
                NameHolder other2 = (NameHolder)other;
                if (SharedChecks.areEqual(this.name, other2.name)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash uses only the name, the single field equals compares, so equal holders get
        // equal hashes.
        return ValueUtil.nullableHash(this.name);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(getString(0, 24, 18276));
        // The label is slice 0-24 of the table; appendAndClose adds the name and finishes the
        // text.
        return ValueUtil.appendAndClose(this.name, builder);
    }
}
