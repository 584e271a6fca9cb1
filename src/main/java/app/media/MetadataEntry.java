package app.media;

/**
 * The metadata of one tag that MetadataHandler collects from its chunks: the bytes so far and the presentation
 * time of the first chunk; handed to the host's listener by reference when complete.
 */
public final class MetadataEntry implements ValueReference {
    public byte[] metadata;
    public final long presentationTimeUs;

    public MetadataEntry(byte[] metadata, long presentationTimeUs) {
        this.metadata = metadata;
        this.presentationTimeUs = presentationTimeUs;
    }
}
