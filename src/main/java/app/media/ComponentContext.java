package app.media;

/**
 * A declarative UI component: what a layout's render gives back, and what a builder is built around.
 */
public abstract class ComponentContext implements Cloneable {
    /** The component's name, for logs and debug output. */
    public String getTitle() {
        return getClass().getSimpleName();
    }

    /** {@link #getTitle}, under the name that a bundle reads it by. */
    public String getName() {
        return getTitle();
    }

    /** A shallow copy of the component: what a builder keeps when it is handed a child component. */
    public ComponentContext resolve() {
        try {
            return (ComponentContext) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
