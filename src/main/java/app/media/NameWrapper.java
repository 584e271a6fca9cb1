package app.media;

/**
 * An expression of a response's tree that holds a pair or a geo value.
 */
public final class NameWrapper extends WrapperBase {
    public final PairBase value;

    public NameWrapper(PairBase value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof NameWrapper && Checks.areEqual(this.value, ((NameWrapper) other).value));
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return "NameWrapper(value=" + this.value + ")";
    }
}
