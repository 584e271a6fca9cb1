/*
 * Builds a string on demand from a fixed decoded prefix followed by a ListItemBinder, combined by
 * CollectionFactory.appendAndToString. As a Function0, it lets the caller put off building that
 * string until invoke is called.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveTextTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {24456, 24484, 24510, 24487, 24495, 24555, 24485, 24484, 24511, 24555, 24493, 24482,
            24485, 24495, 24555, 24511, 24483, 24494, 24555, 24494, 24499, 24511, 24494, 24485, 24504, 24482, 24484,
            24485, 24555};
    /**
     * The binder is stored as given and read only when invoke runs, not when the task is
     * constructed.
     */
    public final ListItemBinder toRemove;

    // Decodes the XOR-encoded slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public RemoveTextTask(ListItemBinder listItemBinder) {
        super(0);
        this.toRemove = listItemBinder;
    }

    @Override
    public final Object invoke() {
        // Each call starts from a new builder, so repeated invokes do not accumulate text.
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 29, 24523));
        return CollectionFactory.appendAndToString(this.toRemove, builder);
    }
}
