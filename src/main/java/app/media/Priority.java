/*
 * Holds three string-valued constants, LOW, MEDIUM and HIGH, created once in the static block from
 * decoded slices of encodedChars, and toString returns the stored string. No ordering or
 * comparison between the levels is defined here. With equals not overridden, two instances holding
 * the same text are still distinct.
 */
package app.media;

public final class Priority {
    private static short[] encodedChars = {482, 489, 506, 489, 510, 5088, 5101, 5110, 5088, 5112, 5106, 7822, 7819, 7813, 7822, 7820, 7818, 7809, 7835};

    public final String value;

    public static final Priority LOW;
    public static final Priority MEDIUM;
    public static final Priority HIGH;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        String sb = decodeString(0, 5, 428);
        Priority priority = new Priority(sb);
        LOW = priority;
        String str2 = decodeString(5, 11, 5025);
        Priority priority2 = new Priority(str2);
        MEDIUM = priority2;
        String str3 = decodeString(11, 19, 7887);
        Priority priority3 = new Priority(str3);
        HIGH = priority3;
    }

    public Priority(String str) {
        this.value = str;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
