package app.media;

/**
 * The inline type of an unquoted JSON literal: its text is written as it is.
 */
public final class LiteralTypeHolder {
    public static final TypeRef TYPE_HANDLE = new InlineDescriptor("kotlinx.serialization.json.JsonUnquotedLiteral",
            new PrimitiveDescriptor("kotlin.String", ClassKind.STRING));

    private LiteralTypeHolder() {
    }
}
