package app.media;

/**
 * A JSON value that is a number.
 */
public final class NumberValue2 extends WriterEntry {
    public final Number value;

    public NumberValue2(Number value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof NumberValue2 && this.value.equals(((NumberValue2) other).value));
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "NumberValue2(value=" + this.value + ")";
    }
}
