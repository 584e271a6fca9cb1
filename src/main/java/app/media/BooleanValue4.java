package app.media;

/**
 * A JSON value that is a boolean.
 */
public final class BooleanValue4 extends WriterEntry {
    public final boolean value;

    public BooleanValue4(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof BooleanValue4 && this.value == ((BooleanValue4) other).value);
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "BooleanValue4(value=" + this.value + ")";
    }
}
