package app.media;

/**
 * A JSON value that is a string.
 */
public final class JsonStringValue extends WriterEntry {
    public final String value;

    public JsonStringValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof JsonStringValue && this.value.equals(((JsonStringValue) other).value));
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "JsonStringValue(value=" + this.value + ")";
    }
}
