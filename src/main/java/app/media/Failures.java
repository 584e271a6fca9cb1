package app.media;

/**
 * Failure helpers of the media code: the errors it throws and failed results.
 */
public final class Failures {
    private Failures() {
    }

    public static IllegalStateException illegalState() {
        return new IllegalStateException();
    }

    /** A failed result that carries {@code error}, as Kotlin's Result holds it. */
    public static Object create(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    public static NullPointerException unexpectedNull() {
        return new NullPointerException();
    }

    public static NullPointerException newNullValue() {
        return new NullPointerException();
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    public static IllegalStateException withCount(String message, StringBuilder builder, int count) {
        return new IllegalStateException(builder.append(message).append(count).toString());
    }
}
