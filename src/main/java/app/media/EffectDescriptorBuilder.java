package app.media;

/** Builds a {@link EffectDescriptor}, an effect descriptor's key and value, from the fields set on it. */
public final class EffectDescriptorBuilder {
    public String key;

    public String value;
}
