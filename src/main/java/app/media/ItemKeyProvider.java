package app.media;

import java.util.List;

/**
 * The keys of an interval's items: each item of the list by the selector.
 */
public final class ItemKeyProvider {
    public final List items;
    public final DefaultKeySelector selector;

    public ItemKeyProvider(List items, DefaultKeySelector selector) {
        this.items = items;
        this.selector = selector;
    }
}
