/*
 * Stateless singleton variant of StateBase: equality is by type alone, the hash is a fixed
 * constant that equal instances share, and toString rebuilds its label from the masked table.
 */
package app.media;

public final class ClosedState extends StateBase {
    private static short[] ENCODED = {20237, 20278, 20275, 20278, 20279, 20271, 20278, 20253, 20266, 20266, 20279, 20266};
    public static final ClosedState INSTANCE = new ClosedState();

    /**
     * Builds a string from ENCODED[start, end), with each entry XOR-ed by key, so the result has
     * end - start characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClosedState;
    }

    @Override
    public int hashCode() {
        return -1245699674;
    }

    @Override
    public String toString() {
        return decode(0, 12, 20312);
    }
}
