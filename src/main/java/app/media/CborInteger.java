package app.media;

/**
 * A CBOR integer: major type 0 when it is not negative, 1 when it is (stored as -1 - n). Within a
 * type, the smaller encoded argument orders first, so 1 before 3 and -1 before -2.
 */
public final class CborInteger extends CborValue {
    public final long value;

    public CborInteger(long value) {
        this.value = value;
    }

    @Override
    public int getTypeId() {
        return this.value >= 0L ? 0 : 1;
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        CborValue other = (CborValue) o;
        if (other.getTypeId() != getTypeId()) {
            return getTypeId() - other.getTypeId();
        }
        long otherValue = ((CborInteger) other).value;
        // The encoded argument: the value itself, or ~value (-1 - value) for a negative one.
        long argument = this.value >= 0L ? this.value : ~this.value;
        long otherArgument = otherValue >= 0L ? otherValue : ~otherValue;
        return Long.compare(argument, otherArgument);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CborInteger && ((CborInteger) o).value == this.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
