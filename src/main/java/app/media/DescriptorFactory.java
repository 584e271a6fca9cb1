package app.media;

/**
 * Describes a binder by its class.
 */
public final class DescriptorFactory {
    private DescriptorFactory() {
    }

    public static Descriptor2 create(Object binder) {
        return new Descriptor2(binder.getClass());
    }
}
