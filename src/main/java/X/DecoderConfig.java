package X;

/**
 * How the stream is laid out: tagged values, tagged service entries, and whether the list form of
 * an optional carries its entries.
 */
public final class DecoderConfig {
    public final boolean tagged;
    public final boolean taggedEntries;
    public final boolean skipEntries;

    public DecoderConfig(boolean tagged, boolean taggedEntries, boolean skipEntries) {
        this.tagged = tagged;
        this.taggedEntries = taggedEntries;
        this.skipEntries = skipEntries;
    }
}
