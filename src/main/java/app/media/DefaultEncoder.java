package app.media;

/** The encoder that an ObjectSerializer hands to each EncoderContext beside its encoders by class. */
public final class DefaultEncoder {
}
