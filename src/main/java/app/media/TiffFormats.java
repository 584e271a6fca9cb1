package app.media;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The TIFF field types: their names and byte sizes by type number (1 byte to 12 double, 13 IFD), and the text encoding. */
public final class TiffFormats {
    public static final Charset CHARSET = StandardCharsets.US_ASCII;

    public static final String[] FORMAT_NAMES = {"", "BYTE", "STRING", "USHORT", "ULONG", "URATIONAL", "SBYTE",
            "UNDEFINED", "SSHORT", "SLONG", "SRATIONAL", "SINGLE", "DOUBLE", "IFD"};

    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8, 1};

    /** The character code that starts an EXIF text value written in ASCII. */
    public static final byte[] STRING_PREFIX = {0x41, 0x53, 0x43, 0x49, 0x49, 0x0, 0x0, 0x0};

    private TiffFormats() {
    }
}
