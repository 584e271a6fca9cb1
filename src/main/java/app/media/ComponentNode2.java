package app.media;

/**
 * An element that encodes as an ASN.1 value: getValue() and getChild() both give that value.
 */
public interface ComponentNode2 {
    KeyPolicy getValue();

    default KeyPolicy getChild() {
        return getValue();
    }
}
