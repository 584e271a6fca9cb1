package app.media;

/**
 * The JSON value of a name that a response gives as text.
 */
public final class NameResolver {
    private NameResolver() {
    }

    /** A string value of the name; JSON null where there is none. */
    public static WriterEntry resolve(String name) {
        return name == null ? JsonNullValue.INSTANCE : new JsonStringValue(name);
    }
}
