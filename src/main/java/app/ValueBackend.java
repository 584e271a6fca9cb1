package app;

import app.media.GraphQlValueNode;
import app.media.ResolvedMediaValue;

import java.util.Collection;

/**
 * Turns the scalar parts of a decoded response into JSON values (WriterEntry), or into a FailedCall where one
 * cannot be read.
 */
public interface ValueBackend {
    /** A bound scalar value, read as the scalar type of the given name. */
    Object decodeWithName(ResolvedMediaValue value, String name);

    /** A set of value nodes, as a JSON array. */
    Object decodeSet(Collection<GraphQlValueNode> values);

    /** A scalar value node: null, boolean, number, string or bytes. */
    Object decodeValue(GraphQlValueNode node);
}
