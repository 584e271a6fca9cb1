package app.media;

/**
 * A value held as a composable's state (a property delegated to it reads it through getValue).
 */
public interface StateValue {
    Object getValue();
}
