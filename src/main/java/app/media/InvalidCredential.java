package app.media;

/** An allowed credential entry whose type or algorithm is not supported. */
public final class InvalidCredential extends CredentialResult {
    public static final InvalidCredential INSTANCE = new InvalidCredential();

    private InvalidCredential() {
    }
}
