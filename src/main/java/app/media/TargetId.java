package app.media;

/**
 * An immutable run of bytes, as the protocol-buffer code names it: its size and, in its
 * subclasses, the bytes.
 */
public abstract class TargetId {
    public abstract int size();
}
