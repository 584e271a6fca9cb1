package app.media;

/** The GL helper that a shader utility carries; it keeps no state of its own. */
public class GlRenderer {
}
