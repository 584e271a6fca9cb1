package app.media;

/**
 * The base of a component's builder: the component being built and the origin it is built at.
 */
public abstract class PathSpecBase {
    public final ComponentContext component;
    public final PathOrigin context;

    protected PathSpecBase(ComponentContext component, PathOrigin context) {
        this.component = component;
        this.context = context;
    }
}
