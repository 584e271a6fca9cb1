package app.media;

/**
 * Where a path read found a value: its container and its place in it.
 */
public abstract class ResultItem {
}
