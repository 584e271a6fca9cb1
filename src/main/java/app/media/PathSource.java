package app.media;

/**
 * The shape that a fill or a stroke draws: a path built from segments, or a shape that draws itself.
 */
public interface PathSource {
}
