package app.media;

/**
 * The kind that RequestBuilder refuses to build a descriptor of.
 */
public final class StringType extends TypeKind {
    public static final StringType STRING = new StringType();
    /** The same kind, under the name that the JSON code reads it by. */
    public static final StringType INSTANCE = STRING;

    private StringType() {
    }
}
