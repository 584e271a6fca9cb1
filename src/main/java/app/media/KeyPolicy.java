package app.media;

/**
 * An ASN.1 value in its primitive form: getInfo() gives the form it is written in, getSize() the
 * number of bytes that form encodes to.
 */
public abstract class KeyPolicy {
    public abstract KeyPolicy getInfo();

    public abstract int getSize();

    /** The form written by a BinaryStreamEncoder; the value itself unless a subclass has another. */
    public KeyPolicy forBinary() {
        return this;
    }

    /** The form written by a TextStreamEncoder; the value itself unless a subclass has another. */
    public KeyPolicy forText() {
        return this;
    }

    /** Writes the value's encoding to out, with its tag when withTag is set. */
    public abstract void write(StreamEncoder out, boolean withTag);
}
