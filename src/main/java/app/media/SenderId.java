package app.media;

/** The type of a credential descriptor, by its WebAuthn name. */
public enum SenderId {
    PUBLIC_KEY("public-key");

    public final String value;

    SenderId(String value) {
        this.value = value;
    }

    public static SenderId fromString(String value) throws InvalidSenderException {
        for (SenderId sender : values()) {
            if (sender.value.equals(value)) {
                return sender;
            }
        }
        throw new InvalidSenderException(value);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
