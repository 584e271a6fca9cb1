package app.media;

/**
 * Base of a host's components: the host that dispatches to the component.
 */
public class ComponentBase {
    public ComponentHostContext dispatcher;
}
