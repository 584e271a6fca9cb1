package app.media;

/**
 * The callback of a NodeController: told of each change by its kind (1 or 2).
 */
public interface NodeChangeCallback {
    void onChange(int kind);
}
