package app.media;

/** The image formats that are told apart by their first bytes: a name and the file extension. */
public final class KnownImageFormats {
    public static final Token JPEG = new Token("JPEG", "jpeg");
    /** JPEG data under another container or marker. */
    public static final Token JPEG_GENERIC = new Token("JPEG_GENERIC", "jpeg");
    public static final Token PNG = new Token("PNG", "png");
    public static final Token WEBP = new Token("WEBP", "webp");

    private KnownImageFormats() {
    }

    /** The format that the header bytes start, or Token.EMPTY. */
    public static Token detect(byte[] header) {
        if (header.length >= 3 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8 && (header[2] & 0xFF) == 0xFF) {
            return JPEG;
        }
        if (header.length >= 8 && (header[0] & 0xFF) == 0x89 && header[1] == 'P' && header[2] == 'N' && header[3] == 'G') {
            return PNG;
        }
        if (header.length >= 12 && header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'E' && header[10] == 'B' && header[11] == 'P') {
            return WEBP;
        }
        return Token.EMPTY;
    }
}
