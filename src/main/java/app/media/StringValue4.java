package app.media;

/**
 * A JSON value that is a string.
 */
public final class StringValue4 extends WriterEntry {
    public final String value;

    public StringValue4(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof StringValue4 && this.value.equals(((StringValue4) other).value));
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "StringValue4(value=" + this.value + ")";
    }
}
