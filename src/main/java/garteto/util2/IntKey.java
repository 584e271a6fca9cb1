/*
 * Represents a failed InstallResult carrying an integer code: isSuccess always reports false and
 * getErrorCode returns the stored value. Equality accepts any InstallResult that is unsuccessful
 * and has the same code, so an IntKey can equal instances of other InstallResult subclasses.
 * hashCode and toString depend only on that value.
 */
package garteto.util2;

import app.media.StringBuilders;

public final class IntKey extends InstallResult {

    private static short[] encodedChars = {24055, 24006, 24006, 24035, 24006, 24018, 24023, 24002, 24019, 24057, 24006, 24002,
            24031, 24025, 24024, 24005, 24013, 24023, 24006, 24006, 24035, 24006, 24018, 24023, 24002, 24019, 24034,
            24015, 24006, 24019, 23947, 17220, 17224, 17161, 17156, 17156, 17159, 17183, 17193, 17179, 17179, 17165,
            17180, 17208, 17161, 17163, 17155, 17196, 17165, 17156, 17165, 17180, 17153, 17159, 17158, 17237, 17166,
            17161, 17156, 17179, 17165, 17173};

    public final int value;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public IntKey(int value) {
        this.value = value;
    }

    @Override
    public final boolean isSuccess() {
        return false;
    }

    @Override
    public final int getErrorCode() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison goes through the InstallResult methods rather than the class, so the
        // other object's own isSuccess and getErrorCode decide the match.
        if (obj instanceof InstallResult) {
            InstallResult that = (InstallResult) obj;
            return that.getErrorCode()
                    == this.value && !that.isSuccess();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Depends only on value, matching equals for IntKey pairs. The product may overflow int,
        // which is harmless here. 1237 is the value Boolean.hashCode gives for false, in line with
        // isSuccess always being false.
        return ((1000003) * ((1000003) ^ value)) ^ 1237;
    }

    @Override
    public final String toString() {
        // The code sits between two decoded fragments, so the text changes only with value.
        return StringBuilders.appendAndBuild(new StringBuilder(decode(0, 31, 23990)), value, decode(31, 62, 17256));
    }
}
