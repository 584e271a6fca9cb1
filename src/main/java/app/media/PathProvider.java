package app.media;

import android.graphics.Path;

/**
 * A drawing content whose outline is a path.
 */
public interface PathProvider {
    Path getPath();
}
