package app.media;

/**
 * The items of one interval: the provider of their keys (null for a single unkeyed item) and their content.
 */
public final class ItemInterval {
    public final ItemKeyProvider keys;
    public final Object content;

    public ItemInterval(ItemKeyProvider keys, Object content) {
        this.keys = keys;
        this.content = content;
    }
}
