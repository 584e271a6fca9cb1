package app.media;

/** An entry of a map that chains its keys: it names the key that follows its own. */
public final class Node2 {
    public final Object nextKey;

    public Node2(Object nextKey) {
        this.nextKey = nextKey;
    }
}
