package app.media;

/**
 * An expression of a response's tree that holds an error entry of the response (its message, locations, path and extensions).
 */
public final class ReferenceWrapper extends WrapperBase {
    public final ServiceEntry value;

    public ReferenceWrapper(ServiceEntry value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ReferenceWrapper && Checks.areEqual(this.value, ((ReferenceWrapper) other).value));
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ReferenceWrapper(value=" + this.value + ")";
    }
}
