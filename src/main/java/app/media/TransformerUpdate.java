package app.media;

/**
 * Puts a secure channel's new send framing in place.
 */
public final class TransformerUpdate {
    public final FramePacker transformer;

    public TransformerUpdate(FramePacker transformer) {
        this.transformer = transformer;
    }

    public void apply(SecureChannel channel) {
        channel.txTransformer = this.transformer;
    }
}
