package app.media;

/**
 * A model that a tree response is parsed into.
 */
public interface TreeModel {
}
