package app.media;

import android.graphics.Path;

/**
 * One step of a path shape (a move, a line, an arc, a nested path), added to the path being built.
 */
public interface PathOperation {
    void addTo(Path path, DrawState state);
}
