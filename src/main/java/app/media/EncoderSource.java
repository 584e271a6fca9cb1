package app.media;

/** Encoder settings read from a source's experiment config (the codec waits and gates it sets). */
public class EncoderSource extends CodecCallback {
    public final ExperimentConfig config;

    public EncoderSource(int flags, ExperimentConfig config) {
        super(flags);
        this.config = config;
    }
}
