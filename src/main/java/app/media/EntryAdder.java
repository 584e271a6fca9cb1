/*
 * Appends text entries to a shared ConfigList, all tagged TagAlpha: addEmptyEntry adds one with
 * FilterAll and a fixed one-character text, and addEntry adds caller text with FilterOne.
 */
package app.media;

public final class EntryAdder {
    public final void addEmptyEntry() {
        this.config.entries.add(new TextEntry(FilterAll.INSTANCE, TagAlpha.INSTANCE, decodeString(0, 1, -1966)));
    }

    public final void addEntry(String str) {
        // Validates str through SharedChecks before it is stored.
        SharedChecks.checkMinLength(str, 0);
        this.config.entries.add(new TextEntry(FilterOne.INSTANCE, TagAlpha.INSTANCE, str));
    }

    public EntryAdder(ConfigList configList) {
        this.config = configList;
    }

    public final ConfigList config;

    private static short[] encoded = {-1949};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
