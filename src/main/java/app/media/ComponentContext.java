package app.media;

/**
 * A declarative UI component: what a layout's render gives back, and what a builder is built around.
 */
public abstract class ComponentContext {
    /** The component's name, for logs and debug output. */
    public String getTitle() {
        return getClass().getSimpleName();
    }
}
