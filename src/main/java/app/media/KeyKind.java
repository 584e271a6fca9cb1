package app.media;

/**
 * The kinds of key that a wearable link's key exchange offers, by their protocol number.
 */
public enum KeyKind {
    STANDARD(1);

    private final int number;

    KeyKind(int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }
}
