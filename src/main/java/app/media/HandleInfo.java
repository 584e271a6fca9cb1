package app.media;

/**
 * What a handle value refers to: a binding of a value to the resolver that reads it.
 */
public class HandleInfo {
    public HandleInfo() {}
}
