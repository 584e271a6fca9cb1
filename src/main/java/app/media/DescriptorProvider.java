package app.media;

import kotlin.jvm.internal.Lambda;

/**
 * Fills an object's descriptor: gives the builder the owner's annotations (the object has no
 * fields).
 */
public final class DescriptorProvider extends Lambda implements ErrorCallback2 {
    public final DescriptorOwner owner;

    public DescriptorProvider(DescriptorOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object builder) {
        ((DescriptorBuilder) builder).annotations = this.owner.annotations;
        return kotlin.Unit.INSTANCE;
    }
}
