package app.media;

/**
 * A path component drawn around a child component; StyleUpdater builds it and binds the child.
 */
public class PathWrapperComponent extends ComponentContext {
    /** The bound child component (a shallow copy of the one handed to the builder). */
    public ComponentContext resolvedValue;
}
