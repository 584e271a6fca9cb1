package app.media;

/**
 * CBOR false or true, a simple value of major type 7; false orders first.
 */
public final class CborBool extends CborValue {
    public final boolean value;

    public CborBool(boolean value) {
        this.value = value;
    }

    @Override
    public int getTypeId() {
        return 7;
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        CborValue other = (CborValue) o;
        if (other.getTypeId() != 7) {
            return 7 - other.getTypeId();
        }
        return Boolean.compare(this.value, ((CborBool) other).value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CborBool && ((CborBool) o).value == this.value;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
