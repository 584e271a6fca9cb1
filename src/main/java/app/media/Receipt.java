package app.media;

/**
 * What a storage location resolves to: its type (0 keeps the file in the base folder, any other
 * type in a subfolder of its own).
 */
public final class Receipt {
    public final Integer type;

    public Receipt(Integer type) {
        this.type = type;
    }
}
