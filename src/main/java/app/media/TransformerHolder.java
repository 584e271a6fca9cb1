package app.media;

/**
 * Where a session keeps the transformer that frames what it sends.
 */
public final class TransformerHolder {
    public Object transformer;
}
