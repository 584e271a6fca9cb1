package app.media;

/**
 * The adapter of a type with elements, which hands out the bindings of its elements' values.
 */
public interface JsonAdapter extends JsonFieldBinding {
    JsonFieldBinding[] getChildBindings();
}
