package app.media;

/**
 * An authority that is not valid, with the parts of it read before the fault.
 */
public class InvalidAuthorityException extends Exception {
    public final HostParts mAuthority;

    public InvalidAuthorityException(HostParts authority, String message) {
        super(message);
        mAuthority = authority;
    }

    public InvalidAuthorityException(HostParts authority, String message, Throwable cause) {
        super(message, cause);
        mAuthority = authority;
    }
}
