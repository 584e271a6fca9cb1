package app.media;

/**
 * An element that encodes as an ASN.1 value: getValue() and getChild() both give that value.
 */
public interface Asn1Element {
    KeyPolicy getValue();

    default KeyPolicy getChild() {
        return getValue();
    }
}
