package app.media;

/**
 * Describes a binder by its class.
 */
public final class DescriptorFactory {
    private DescriptorFactory() {
    }

    public static BinderDescriptor create(Object binder) {
        return new BinderDescriptor(binder.getClass());
    }
}
