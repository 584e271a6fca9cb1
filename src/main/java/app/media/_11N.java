package app.media;

/**
 * Holds Kotlin's Unit, the value a function returns when it returns nothing.
 */
public final class _11N {
    public static final kotlin.Unit A00 = kotlin.Unit.INSTANCE;

    private _11N() {
    }
}
