package app.media;

/**
 * A node of a decoded GraphQL value tree: null, boolean, number, string, bytes, a list of nodes or a
 * container of named nodes (the ValueType kinds and NullValue).
 */
public interface GraphQlValueNode {
}
