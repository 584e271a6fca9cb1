package app.media;

/** An attestation conveyance preference that is not one of the known names. */
public class AttestationModeException extends Exception {
    public AttestationModeException(String value) {
        super(value);
    }
}
