package app.media;

/** The engine of a scheme that derives nothing from the password: it refuses. */
public final class NullEngine extends CipherEngine {
    @Override
    public byte[] derive(int length, int purpose) {
        throw StringUtils2.unsupported("This password-based scheme derives no key");
    }
}
