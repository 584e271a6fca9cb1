package app.media;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Writes a byte as two lowercase hex digits, for joining key bytes into text.
 */
public final class EmptyKeyHelper implements Function1 {
    public static final EmptyKeyHelper INSTANCE = new EmptyKeyHelper();

    private EmptyKeyHelper() {
    }

    @Override
    public Object invoke(Object value) {
        return String.format(Locale.US, "%02x", ((Byte) value) & 255);
    }
}
