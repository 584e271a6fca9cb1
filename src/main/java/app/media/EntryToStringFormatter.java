/*
 * Converts an Entry into display text. A TextEntry goes through SharedHelpers.appendToString with
 * its text and a builder that already holds the type label and style code, each followed by a
 * space. An ImageEntry yields a fixed three-character string decoded from ENCODED. Any other Entry
 * subtype falls through to ArrayFactory.noMatchingBranch, whose result is thrown.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class EntryToStringFormatter extends Lambda implements ErrorCallback2 {
    public static final EntryToStringFormatter INSTANCE;
    private static short[] ENCODED = {17538, 17549, 17543};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(EntryToStringFormatter.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public EntryToStringFormatter() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final Entry entry = (Entry)o;
        // The argument is cast before it is checked.
        SharedChecks.checkParameter(entry, 0);
        if (entry instanceof TextEntry) {
            final TextEntry textEntry = (TextEntry)entry;
            return SharedHelpers.appendToString(textEntry.text, SharedHelpers.newBuilder().append(((EntryKind)textEntry.type).label).append(' ').append(((Style)textEntry.style).code).append(' '));
        }
        if (entry instanceof ImageEntry) {
            return decode(0, 3, 17603);
        }
        // This is reached only for an Entry that is neither a TextEntry nor an ImageEntry, so a
        // new subtype needs its own branch above.
        throw ArrayFactory.noMatchingBranch();
    }

    static {
        INSTANCE = new EntryToStringFormatter();
    }
}
