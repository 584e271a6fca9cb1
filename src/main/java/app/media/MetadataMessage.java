package app.media;

/**
 * A chunk of a stream's metadata that the wearable link receives, a generated lite message: the tag of the
 * metadata it belongs to, its bytes and, in the first chunk, the presentation time (MetadataHandler).
 */
public final class MetadataMessage extends Message2 {
    public static final MetadataMessage DEFAULT_INSTANCE;

    static {
        MetadataMessage defaultInstance = new MetadataMessage();
        DEFAULT_INSTANCE = defaultInstance;
        Message2.registerDefaultInstance(MetadataMessage.class, defaultInstance);
    }

    public int tag_;
    public ByteStringResult metadata_ = ByteStringResult.EMPTY;
    public long presentationTimeUs_;
}
