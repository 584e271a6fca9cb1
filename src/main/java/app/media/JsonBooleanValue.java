package app.media;

/**
 * A JSON value that is a boolean.
 */
public final class JsonBooleanValue extends WriterEntry {
    public final boolean value;

    public JsonBooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof JsonBooleanValue && this.value == ((JsonBooleanValue) other).value);
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "JsonBooleanValue(value=" + this.value + ")";
    }
}
