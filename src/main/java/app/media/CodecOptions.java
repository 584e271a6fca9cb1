package app.media;

/** Encoder settings that carry the experiment config their codecs are set up by. */
public class CodecOptions extends CodecCallback {
    public final ExperimentConfig config;

    public CodecOptions(int flags, ExperimentConfig config) {
        super(flags);
        this.config = config;
    }
}
