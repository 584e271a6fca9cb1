package app.media;

/**
 * Base of the media code's typed values (strings, numbers, bytes, lists, containers); each subclass compares, hashes and prints its own fields.
 */
public abstract class ValueType implements GraphQlValueNode {
    public ValueType() {
    }
}
