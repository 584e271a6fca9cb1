package app.media;

import java.util.Arrays;
import java.util.List;

/** The sources that a media file's tags can name; DEFAULT stands for any other. */
public enum SourceKind {
    DEFAULT(null);

    public static final List entries = Arrays.asList(values());

    public final String source;

    SourceKind(String source) {
        this.source = source;
    }
}
