package app.media;

/** Builds a {@link StringPair6}, an effect descriptor's key and value, from the fields set on it. */
public final class EffectDescriptorBuilder {
    public String key;

    public String value;
}
