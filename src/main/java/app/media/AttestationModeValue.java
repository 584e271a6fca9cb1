package app.media;

/** The attestation conveyance preference of a passkey request, by its WebAuthn name. */
public enum AttestationModeValue {
    DEFAULT("none"),
    INDIRECT("indirect"),
    DIRECT("direct"),
    ENTERPRISE("enterprise");

    public final String value;

    AttestationModeValue(String value) {
        this.value = value;
    }

    public static AttestationModeValue fromString(String value) throws AttestationModeException {
        for (AttestationModeValue mode : values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        throw new AttestationModeException(value);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
