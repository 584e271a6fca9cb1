package app.media;

/**
 * The unit value under the name some callers use: the same single value as Unit2.
 */
public final class VoidResult {
    public static final Unit2 INSTANCE = Unit2.INSTANCE;

    private VoidResult() {
    }
}
