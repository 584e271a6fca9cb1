package app.media;

/**
 * The cipher state that a record reader or writer is given for one direction of the connection.
 */
public interface RecordSink extends RecordCipher {
}
