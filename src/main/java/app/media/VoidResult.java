package app.media;

/**
 * The unit value under the name some callers use: the same single value as kotlin.Unit.INSTANCE.
 */
public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private VoidResult() {
    }
}
