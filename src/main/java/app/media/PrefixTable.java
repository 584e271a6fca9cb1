package app.media;

import okio.ByteString;

/**
 * A StringEncoder's keys compiled into a trie: the trie's int entries, and the keys by their source
 * position, which the trie's values index.
 */
public final class PrefixTable {
    public static final TrieWriter TRIE_WRITER = new TrieWriter();

    public final int[] trie;
    public final ByteString[] items;

    public PrefixTable(int[] trie, ByteString[] items) {
        this.trie = trie;
        this.items = items;
    }
}
