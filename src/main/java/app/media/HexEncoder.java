package app.media;

/**
 * Writes bytes as hex text, as the parcelable values' toString shows them.
 */
public final class HexEncoder {
    private HexEncoder() {
    }

    /** Lower-case hex, two digits a byte. */
    public static String toHex(byte[] bytes) {
        return LineCollector.toHex(bytes);
    }
}
