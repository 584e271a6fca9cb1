package app.media;

import java.io.File;

/**
 * Builds file paths from text.
 */
public final class PathFactory {
    private PathFactory() {
    }

    /** The file at the builder's path with suffix appended to it. */
    public static File newFile(String suffix, StringBuilder builder) {
        return new File(builder.append(suffix).toString());
    }
}
