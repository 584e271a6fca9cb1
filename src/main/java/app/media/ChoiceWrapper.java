package app.media;

/**
 * An expression of a response's tree that holds a value that already has its JSON form.
 */
public final class ChoiceWrapper extends WrapperBase {
    public final ChoiceValue value;

    public ChoiceWrapper(ChoiceValue value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ChoiceWrapper && Checks.areEqual(this.value, ((ChoiceWrapper) other).value));
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ChoiceWrapper(value=" + this.value + ")";
    }
}
