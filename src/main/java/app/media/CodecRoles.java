package app.media;

/** What a CodecWrapper's codec does: decode or encode. */
public final class CodecRoles {
    public static final Integer DECODER = 0;
    public static final Integer ENCODER = 1;

    private CodecRoles() {
    }
}
