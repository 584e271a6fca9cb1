package app.media;

/** The key of one typed slot of KeyedValues: the slot's index. */
public final class ValueKey {
    public final int index;

    public ValueKey(int index) {
        this.index = index;
    }
}
