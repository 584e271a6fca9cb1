/*
 * Builds a map of seven entries keyed 0 through 6 and returns whatever MapBuilders.build makes
 * from the Pair4 array. Key 0 is paired with null. Keys 1 to 6 get short strings from the static
 * table: the first is three characters and each of the rest is two.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MethodTableBuilder extends Lambda implements Function0 {
    private static short[] encoded = {19452, 19431, 19437, 18108, 18103, 26112, 26134, 20640, 20644, 23898, 23901, 23361,
            23360};
    public static final MethodTableBuilder INSTANCE = new MethodTableBuilder();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public MethodTableBuilder() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The array length must match the seven entries; each putEntry writes at the index given
        // as its last argument.
        Pair4[] entries = new Pair4[7];
        Pair4.putEntry(0, null, entries, 0);
        Pair4.putEntry(1, decode(0, 3, 19337), entries, 1);
        Pair4.putEntry(2, decode(3, 5, 18137), entries, 2);
        Pair4.putEntry(3, decode(5, 7, 26213), entries, 3);
        Pair4.putEntry(4, decode(7, 9, 20688), entries, 4);
        Pair4.putEntry(5, decode(9, 11, 23848), entries, 5);
        // The last slot is filled directly from toEntry rather than through putEntry.
        entries[6] = Pair4.toEntry(6, decode(11, 13, 23337));
        return MapBuilders.build(entries);
    }
}
