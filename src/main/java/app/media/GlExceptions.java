package app.media;

/** Makes the exceptions of the GL helpers. */
public final class GlExceptions {
    private GlExceptions() {
    }

    /** A runtime exception whose message is the builder's text with the suffix. */
    public static RuntimeException newException(String suffix, StringBuilder builder) {
        return new RuntimeException(builder.append(suffix).toString());
    }
}
