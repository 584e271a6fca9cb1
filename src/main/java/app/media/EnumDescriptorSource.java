package app.media;

/**
 * An enum's constants, in declaration order, from which its descriptor is built.
 */
public class EnumDescriptorSource {
    public final Enum[] entries;

    public EnumDescriptorSource(Enum[] entries) {
        this.entries = entries;
    }
}
