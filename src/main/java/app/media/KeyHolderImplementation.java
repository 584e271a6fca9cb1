package app.media;

/**
 * The implementation that KeyHolderInstances keeps as its fallback, beside the one it loads by name
 * when that class is present.
 */
public class KeyHolderImplementation {
    public KeyHolderImplementation(int unused) {
    }
}
