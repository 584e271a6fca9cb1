package app.media;

/** The user verification that a passkey request asks for, by its WebAuthn name. */
public enum ReceiverType {
    REQUIRED("required"),
    PREFERRED("preferred"),
    DISCOURAGED("discouraged");

    public final String value;

    ReceiverType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
