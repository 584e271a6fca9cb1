package app.media;

/**
 * A component that is laid out from other components when it is rendered.
 */
public class BaseLayout extends ComponentContext {
    /** The number that subclasses pass is not read. */
    protected BaseLayout(int unused) {
    }
}
