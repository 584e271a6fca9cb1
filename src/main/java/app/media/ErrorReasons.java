package app.media;

/** The reasons that a device's error codes stand for: LinkState's values by code, and the reason of an unknown code. */
public final class ErrorReasons {
    public static final LinkState[] VALUES = LinkState.values();
    public static final LinkState DEFAULT = LinkState.FAILED;

    private ErrorReasons() {
    }
}
