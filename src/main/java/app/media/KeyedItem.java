package app.media;

import okio.ByteString;

/**
 * One key of a StringEncoder: its bytes as an okio ByteString, with the reads that the trie builder makes.
 */
public final class KeyedItem extends ByteString {
    public KeyedItem(byte[] data) {
        super(data);
    }

    /** The key's length, the deepest trie level that it reaches. */
    public int depth() {
        return size();
    }

    public byte byteAt(int index) {
        return getByte(index);
    }

    /** Whether this key begins with the first length bytes of prefix. */
    public boolean startsWith(KeyedItem prefix, int length) {
        return rangeEquals(0, prefix, 0, length);
    }
}
