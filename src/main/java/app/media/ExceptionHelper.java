package app.media;

/** Makes the exceptions of the EGL helpers. */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    /** An IllegalStateException whose message is the builder's text ending with the code. */
    public static IllegalStateException newException(String code, StringBuilder builder) {
        return new IllegalStateException(builder.append(code).toString());
    }
}
