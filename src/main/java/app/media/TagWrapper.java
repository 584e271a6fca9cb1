package app.media;

/**
 * An expression of a response's tree that holds an object of fields, each a key and its expression.
 */
public final class TagWrapper extends WrapperBase {
    public final ContainerJ value;

    public TagWrapper(ContainerJ value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof TagWrapper && Checks.areEqual(this.value, ((TagWrapper) other).value));
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return "TagWrapper(value=" + this.value + ")";
    }
}
