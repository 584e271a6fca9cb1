package app.media;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class Charsets3 {
    // The charset of the chunk framing and the binary codec's strings.
    public static final Charset CHARSET_NAME = StandardCharsets.UTF_8;
}
