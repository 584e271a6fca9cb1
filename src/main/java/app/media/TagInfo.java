package app.media;

/**
 * A tag or identifier node that a value wraps.
 */
public class TagInfo {
    public TagInfo() {}
}
