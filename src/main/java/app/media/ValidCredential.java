package app.media;

/** An allowed credential entry that was read. */
public final class ValidCredential extends CredentialResult {
    public final ParsedTagIndex credential;

    public ValidCredential(ParsedTagIndex credential) {
        this.credential = credential;
    }
}
