package app.media;

/**
 * The kind that RequestBuilder refuses to build a descriptor of.
 */
public final class StringType extends TypeKind {
    public static final StringType STRING = new StringType();

    private StringType() {
    }
}
