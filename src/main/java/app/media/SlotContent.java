package app.media;

/**
 * The content that a subcomposition slot composes (SetValueAction.java).
 */
public interface SlotContent {
}
