package app.media;

/**
 * An expression of a response's tree that holds an object of named value nodes.
 */
public final class SequenceWrapper extends WrapperBase {
    public final ContainerI value;

    public SequenceWrapper(ContainerI value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SequenceWrapper && Checks.areEqual(this.value, ((SequenceWrapper) other).value));
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return "SequenceWrapper(value=" + this.value + ")";
    }
}
