package app.media;

/**
 * What protects the records of one direction of a TLS connection.
 */
public interface RecordCipher {
}
