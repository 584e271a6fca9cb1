/*
 * Holds five fixed string-valued constants, FIRST to FIFTH, each created once in the static block
 * from a decoded slice of encodedChars. toString returns the stored string, and with equals not
 * overridden, instances compare by identity.
 */
package app.media;

public final class Grade {
    private static short[] encodedChars = {5189, 5190, 5194, 5192, 5189, 5196, 10475, 10466, 10465, 10483, 10488, 10483, 10472, 10488, 10485, 10478, 10464, 10479, 10483, 5865, 5874, 5884, 5875, 5871, 5860, 5871, 5876, 5860, 5879, 5886, 5885, 5871, 11738, 11713, 11742, 11729, 11738, 11713, 11729, 11724, 11713, 11738, 11738, 11713, 11715, 2395, 2390, 2381, 2381, 2390, 2388, 2374, 2381, 2390, 2374, 2381, 2390, 2377};

    public final String value;

    public static final Grade FIRST;
    public static final Grade SECOND;
    public static final Grade THIRD;
    public static final Grade FOURTH;
    public static final Grade FIFTH;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        // The slices run back to back, 0–6, 6–19, 19–32, 32–45 and 45–58, and together they cover
        // all 58 entries of the array, each slice with its own XOR key.
        String sb = decodeString(0, 6, 5129);
        Grade grade = new Grade(sb);
        FIRST = grade;
        String str2 = decodeString(6, 19, 10407);
        Grade grade2 = new Grade(str2);
        SECOND = grade2;
        String str4 = decodeString(19, 32, 5819);
        Grade grade3 = new Grade(str4);
        THIRD = grade3;
        String str6 = decodeString(32, 45, 11662);
        Grade grade4 = new Grade(str6);
        FOURTH = grade4;
        String str8 = decodeString(45, 58, 2329);
        Grade grade5 = new Grade(str8);
        FIFTH = grade5;
    }

    public Grade(String str) {
        this.value = str;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
