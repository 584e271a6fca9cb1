package app.media;

/**
 * The magics that a log segment starts with, one a format; format 0 has no header after it,
 * format 1 a 3-byte header and format 2 (the one written) a 4-byte header. All are as long.
 */
public final class LogMagic {
    public static final byte[][] HEADERS = {
            {'L', 'O', 'G', 0},
            {'L', 'O', 'G', 1},
            {'L', 'O', 'G', 2},
    };

    private LogMagic() {
    }
}
