package app.media;

/**
 * An immutable run of bytes read from the wire. FACTORY makes the private copy that a new
 * sequence holds.
 */
public abstract class ByteSequence extends TargetId {
    /** Copies a slice of an array. */
    public interface Copier {
        byte[] copyFrom(byte[] bytes, int offset, int length);
    }

    public static final Copier FACTORY = (bytes, offset, length) -> {
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return copy;
    };

    public static final ByteSequence EMPTY = new ArrayByteSequence(new byte[0]);

    public abstract int size();

    public abstract byte byteAt(int index);

    public abstract byte[] toByteArray();
}
