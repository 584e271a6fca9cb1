package app.media;

/**
 * The type of one of a linked device's addresses, as the link-info response gives it in its number.
 */
public enum AddressType {
    PRIMARY, SECONDARY;

    public int getValue() {
        return ordinal();
    }
}
