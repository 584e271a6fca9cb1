package app.media;

/**
 * Failures of building immutable values.
 */
public final class ImmutableBuildErrors {
    private ImmutableBuildErrors() {
    }

    /** The failure of two entries that may not stand together: the message, then the second entry. */
    public static IllegalArgumentException buildError(String entry, StringBuilder message) {
        return new IllegalArgumentException(message.append(entry).toString());
    }
}
