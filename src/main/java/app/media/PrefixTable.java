package app.media;

/**
 * A StringEncoder's keys compiled into a trie: the trie's int entries, and the keys by their source
 * position, which the trie's values index.
 */
public final class PrefixTable {
    public static final TrieWriter TRIE_WRITER = new TrieWriter();

    public final int[] trie;
    public final KeyedItem[] items;

    public PrefixTable(int[] trie, KeyedItem[] items) {
        this.trie = trie;
        this.items = items;
    }
}
