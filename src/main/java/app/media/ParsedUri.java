package app.media;

/** The authenticator attachment that a passkey request asks for, by its WebAuthn name. */
public enum ParsedUri {
    PLATFORM("platform"),
    CROSS_PLATFORM("cross-platform");

    public final String value;

    ParsedUri(String value) {
        this.value = value;
    }

    public static ParsedUri parse(String value) throws DecodeError {
        for (ParsedUri attachment : values()) {
            if (attachment.value.equals(value)) {
                return attachment;
            }
        }
        throw new DecodeError(value);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
