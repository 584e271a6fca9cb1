package app.media;

import java.util.List;

/**
 * An object and its annotations, from which the object's descriptor is built
 * (DescriptorFactoryAction.java).
 */
public class DescriptorOwner {
    public final Object instance;
    public final List annotations;

    public DescriptorOwner(Object instance, List annotations) {
        this.instance = instance;
        this.annotations = annotations;
    }
}
