package app.media;

/**
 * A reference to a bound component: its binding.
 */
public final class ComponentRef {
    public final ComponentBinding binding;

    public ComponentRef(ComponentBinding binding) {
        this.binding = binding;
    }
}
