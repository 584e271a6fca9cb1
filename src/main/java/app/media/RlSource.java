package app.media;

/**
 * A value that carries a record handle, a node of the protocol message tree.
 */
public interface RlSource {
    ProtocolNode getRl();
}
