package app.media;

import java.io.InputStream;

/**
 * The record layer once keys are set: each record is decrypted with the record cipher and the
 * count of records read so far.
 */
public class EncryptedRecordLayer extends RecordLayer {
    public RecordCipher recordCipher;
    public long sequenceNumber;

    public EncryptedRecordLayer(RecordBuffer buffer, InputStream inputStream, RecordCipher recordCipher) {
        super(buffer, inputStream);
        this.recordCipher = recordCipher;
    }
}
