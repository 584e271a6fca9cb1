package app.media;

/**
 * A field of an object in a response's expression tree (InstanceValue or InstanceValueB): a key and the
 * expression it holds.
 */
public interface ValueNode {
}
