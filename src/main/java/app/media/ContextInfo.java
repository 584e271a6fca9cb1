package app.media;

/**
 * What a component's tree knows about the context it is built in; a PathOrigin may carry one.
 */
public class ContextInfo {
    public ContextProps props;
    public ContextHandle handle;
}
