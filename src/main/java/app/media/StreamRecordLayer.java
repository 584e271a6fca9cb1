package app.media;

import java.io.InputStream;

/**
 * The encrypted record layer that the handshake attaches when it sets read keys: built on the
 * connection's raw record buffer and input, then given its cipher state (sink); the handshake also
 * stores its read timeout here. Each read decrypts with the cipher state it was last given.
 */
public final class StreamRecordLayer extends EncryptedRecordLayer {
    public RecordSink sink;
    public long recordReadTimeout;

    public StreamRecordLayer(RecordBuffer buffer, InputStream inputStream) {
        super(buffer, inputStream, null);
    }

    @Override
    public TlsMessage readMessage() {
        recordCipher = sink;
        return super.readMessage();
    }
}
