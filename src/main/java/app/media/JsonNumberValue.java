package app.media;

/**
 * A JSON value that is a number.
 */
public final class JsonNumberValue extends WriterEntry {
    public final Number value;

    public JsonNumberValue(Number value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof JsonNumberValue && this.value.equals(((JsonNumberValue) other).value));
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "JsonNumberValue(value=" + this.value + ")";
    }
}
