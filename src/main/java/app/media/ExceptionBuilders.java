package app.media;

import java.io.IOException;

public abstract class ExceptionBuilders {
    // An IOException whose message is the builder's text followed by suffix.
    public static IOException fromBuilder(String suffix, StringBuilder builder) {
        return new IOException(builder.append(suffix).toString());
    }
}
