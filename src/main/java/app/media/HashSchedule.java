package app.media;

/**
 * What the key schedule of the negotiated group uses to make the shared secret.
 */
public final class HashSchedule {
    public final KeyShareAgreement agreement;

    public HashSchedule(KeyShareAgreement agreement) {
        this.agreement = agreement;
    }
}
