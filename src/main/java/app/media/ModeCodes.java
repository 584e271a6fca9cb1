/*
 * Converts SyncMode to int codes and back. enumToCode maps by ordinal, and codeToMode maps by
 * constant name. Any value outside the three handled cases throws an exception with a built
 * message, so a new SyncMode constant or code must be added to both methods.
 */
package app.media;

public abstract class ModeCodes {
    private static short[] encodedChars = {-7594, -7571, -7576, -7571, -7572, -7564, -7571, -7645, -7590, -7572, -7580, -7582, -7609, -7574, -7567, -7578, -7584, -7561, -7574, -7572, -7571, -7645, -1838, -1815, -1812, -1815, -1816, -1808, -1815, -1881, -1845, -1818, -1794, -1816, -1806, -1805, -1853, -1810, -1803, -1822, -1820, -1805, -1810, -1816, -1815, -1881, -9131, -9096, -9120, -9098, -9108, -9107, -9123, -9104, -9109, -9092, -9094, -9107, -9104, -9098, -9097, -9167, -9105, -9096, -9099, -9108, -9092, -9180};

    // XOR-decodes encodedChars[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ((int) encodedChars[start + index]));
        }
        return new String(chars);
    }

    // Ordinal 0 maps to code 2, ordinal 1 to code 0, ordinal 2 to code 1.
    public static final int enumToCode(SyncMode syncMode) {
        SharedChecks.checkNotNull(syncMode, 0);
        int ordinal = syncMode.ordinal();
        if (ordinal == 0) {
            return 2;
        }
        if (ordinal == 1) {
            return 0;
        }
        if (ordinal == 2) {
            return 1;
        }
        // This line is reached only by an ordinal other than 0, 1 or 2, and the throw message
        // names that mode.
        StringBuilder builder = SharedHelpers.newBuilder();
        throw ValueErrors.unexpected(syncMode, decode(0, 22, -7677), builder);
    }

    /**
     * Codes 0, 1 and 2 map to PRIMARY, SECONDARY and TERTIARY, and every other int throws.
     */
    public static final SyncMode codeToMode(int code) {
        if (code == 0) {
            return SyncMode.PRIMARY;
        }
        if (code == 1) {
            return SyncMode.SECONDARY;
        }
        if (code == 2) {
            return SyncMode.TERTIARY;
        }
        StringBuilder builder = SharedHelpers.newBuilder();
        // The message joins two decoded labels in one builder and passes the rejected code to
        // appendNumber, so code 7 ends up in the thrown message text.
        throw ExceptionFactory.fromMessage(builder.append((Object) ComposeChanges.appendNumber(Base64TextUtils.appendTo(decode(22, 46, -1913), builder).append(decode(46, 68, -9191)), code)));
    }
}
