package app.media;

/**
 * An ASN.1 value in its primitive form: getInfo() gives the form it is written in, getSize() the
 * number of bytes that form encodes to.
 */
public abstract class KeyPolicy {
    public abstract KeyPolicy getInfo();

    public abstract int getSize();
}
