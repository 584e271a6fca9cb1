package app.media;

/**
 * A BaseEncoding that writes no padding after a short last group.
 */
public final class UnpaddedEncoding extends PaddedEncoding {
    public UnpaddedEncoding(Alphabet config) {
        super(config, null);
    }
}
