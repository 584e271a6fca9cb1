package app.media;

/** An entry of a map that chains its keys: it names the key that follows its own. */
public final class KeyChainLink {
    public final Object nextKey;

    public KeyChainLink(Object nextKey) {
        this.nextKey = nextKey;
    }
}
