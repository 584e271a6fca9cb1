package app.media;

/** The class that describes a binder: two descriptors of one class are equal. */
public final class BinderDescriptor {
    public final Class<?> type;

    public BinderDescriptor(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BinderDescriptor && ((BinderDescriptor) other).type == this.type;
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return this.type.getName();
    }
}
