/*
 * Holds two fixed string-valued constants, PRIMARY and SECONDARY, decoded once in the static block
 * from adjacent slices of encodedChars. toString returns the stored string. With equals not
 * overridden, two Labels holding the same text are still different objects.
 */
package app.media;

public final class Label {
    private static short[] encodedChars = {1798, 1813, 1794, 1796, 1817, 1811, 1809, 1820, 4634, 4637, 4608, 4635, 4616, 4637, 4636, 4614, 4627, 4638};

    public static final Label PRIMARY;
    public static final Label SECONDARY;
    public final String value;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        String sb = decodeString(0, 8, 1872);
        Label label = new Label(sb);
        PRIMARY = label;
        String sb2 = decodeString(8, 18, 4690);
        Label label2 = new Label(sb2);
        SECONDARY = label2;
    }

    public Label(String str) {
        this.value = str;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
