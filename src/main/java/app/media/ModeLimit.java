/*
 * Pairs a Category mode with an optional Integer limit. The static block builds two shared
 * presets: DEFAULT with no limit, and LIMITED with SharedConstants.LIMIT. toString shows the mode
 * together with one of three fixed labels picked by the limit.
 */
package app.media;

public class ModeLimit {
    /**
     * Equal when mode and limit match. limit is compared by numeric value, and two null
     * limits are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ModeLimit other = (ModeLimit) obj;
        if (this.mode != other.mode || !SharedChecks.areEqual(this.limit, other.limit)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder newBuilder = SharedHelpers.newBuilder();
        newBuilder.append(this.mode);
        ExceptionFactory2.appendDelimiter(newBuilder);
        Integer num = this.limit;
        // A null limit, a limit of exactly 1 and any other value each get their own label; 1 -
        // num.intValue() is non-zero for every value except 1.
        if (num != null) {
            if (1 - num.intValue() != 0) {
                return SharedHelpers.concat(decodeString(0, 4, 20636), newBuilder);
            }
            return SharedHelpers.concat(decodeString(4, 9, 21435), newBuilder);
        }
        return SharedHelpers.concat(decodeString(9, 13, 22749), newBuilder);
    }

    /**
     * Both fields are public and mutable, so the shared DEFAULT and LIMITED instances can be
     * changed by any caller holding them.
     */
    public Category mode;
    public Integer limit;

    static {
        Category category = Category.DEFAULT;
        ModeLimit instance = new ModeLimit();
        instance.mode = category;
        instance.limit = null;
        DEFAULT = instance;
        Category category2 = Category.LIMITED;
        Integer num = SharedConstants.LIMIT;
        ModeLimit instance2 = new ModeLimit();
        instance2.mode = category2;
        instance2.limit = num;
        LIMITED = instance2;
    }

    public static final ModeLimit DEFAULT;
    public static final ModeLimit LIMITED;

    private static short[] encoded = {20721, 20729, 20729, 20712, 21448, 21463, 21458, 21464, 21470, 22707, 22696, 22705, 22705};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
