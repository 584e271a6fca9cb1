package app.media;

/** The outcome of reading one allowed credential entry: valid, with its parameters, or invalid. */
public abstract class CredentialResult {
}
