/*
 * Adds one new TextEntry to the item list inside the EntryHolder it receives, then returns
 * kotlin.Unit. The text comes from Joiner.join over the two levels LevelOne and LevelThree, using
 * a two-character string from ENCODED, two empty strings and Separator.INSTANCE. That result is
 * passed through StringOps.convert with Defaults.get(), and the entry's type and tag are the
 * shared TextEntryType and TagBeta instances.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class ListEntryAppender extends Lambda implements ErrorCallback2 {
    public static final ListEntryAppender INSTANCE;
    private static short[] ENCODED = {22998, 23002};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ListEntryAppender.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ListEntryAppender() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final EntryHolder holder = (EntryHolder)o;
        SharedChecks.checkParameter(holder, 0);
        final Level[] levels = {LevelOne.INSTANCE, LevelThree.INSTANCE};
        final String joined = Joiner.join(decode(0, 2, 23034), "", "", Separator.INSTANCE, levels);
        // The holder's own list is modified in place, so the holder sees the new entry without
        // anything being returned. Because it is a raw List, no element type is checked when the
        // entry is added.
        final List list = holder.content.items;
        final TextEntryType type = TextEntryType.INSTANCE;
        final TagBeta tag = TagBeta.INSTANCE;
        final String text = StringOps.convert(joined, Defaults.get());
        list.add(new TextEntry(type, tag, text));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new ListEntryAppender();
    }
}
