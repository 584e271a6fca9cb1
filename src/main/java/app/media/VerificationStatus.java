package app.media;

import java.util.Set;

/**
 * An app's standing on a feature set: whether it is verified, the permissions it holds and its kind.
 */
public class VerificationStatus {
    /**
     * The kind of an app: writers (the first two) need the write permission and must not read, readers need the read
     * permission and must not write, the unchecked kind has no permission rules, and the last is not supported.
     */
    public enum Kind {
        WRITER,
        EDITOR,
        READER,
        UNCHECKED,
        UNSUPPORTED
    }

    public boolean verified;
    public Set<PermissionKind> permissions;
    public Kind kind;
}
