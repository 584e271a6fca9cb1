package app.media;

import java.nio.charset.Charset;

/**
 * Text from bytes.
 */
public final class StringCodecs {
    private StringCodecs() {
    }

    public static String decode(Charset charset, byte[] bytes) {
        return ExceptionFactory2.decodeBytes(charset, bytes);
    }
}
