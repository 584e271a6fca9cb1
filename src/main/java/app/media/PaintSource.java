package app.media;

/**
 * What a fill or a stroke paints with: a solid colour or a shader.
 */
public interface PaintSource {
}
