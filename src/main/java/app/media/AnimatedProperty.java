package app.media;

/**
 * A property of a mounted item that a transition animates (KeyListenerPair pairs it with the item's key): known by its
 * name, and read as a float from the item's values.
 */
public interface AnimatedProperty {
    String getName();

    float evaluate(Values values);

    void onClose();
}
