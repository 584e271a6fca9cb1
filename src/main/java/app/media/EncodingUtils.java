package app.media;

import java.io.IOException;

/**
 * Text forms of byte strings.
 */
public final class EncodingUtils {
    private EncodingUtils() {
    }

    /** The bytes of value in encoding, a group at a time; every encoding here is a PaddedEncoding. */
    public static String encodeToString(BaseEncoding encoding, ImmutableByteString value) {
        byte[] bytes = value.toByteArray();
        int group = ((PaddedEncoding) encoding).config.bytesPerGroup;
        StringBuilder builder = new StringBuilder();
        try {
            for (int offset = 0; offset < bytes.length; offset += group) {
                encoding.encodeTo(builder, bytes, offset, Math.min(group, bytes.length - offset));
            }
        } catch (IOException e) {
            throw CheckedFailures.toUnchecked(e);
        }
        return builder.toString();
    }
}
