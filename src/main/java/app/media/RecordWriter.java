package app.media;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.spec.GCMParameterSpec;

/**
 * Writes TLS records to the connection: in the clear while it has no cipher state, else as TLS 1.3
 * protected records (outer type 23, the content type after the data, the 5-byte header as
 * associated data, and the nonce made from the IV and the count of records written).
 */
public final class RecordWriter {
    private static final int MAX_FRAGMENT = 16384;

    public final OutputStream output;
    public final RecordSink cipherState;
    public long sequenceNumber;

    public RecordWriter(OutputStream output, RecordSink cipherState) {
        this.output = output;
        this.cipherState = cipherState;
    }

    /** Writes length bytes of data from offset as records of the given content type. */
    public void write(byte[] data, int offset, int length, byte contentType) {
        try {
            int written = 0;
            do {
                int count = Math.min(MAX_FRAGMENT, length - written);
                writeRecord(data, offset + written, count, contentType);
                written += count;
            } while (written < length);
            output.flush();
        } catch (IOException e) {
            throw ArrayFiller.wrapIOException(e);
        } catch (GeneralSecurityException e) {
            throw AndroidUtils.wrapTlsAlertException(e);
        }
    }

    private void writeRecord(byte[] data, int offset, int count, byte contentType) throws IOException, GeneralSecurityException {
        if (cipherState == null) {
            output.write(header(contentType, count));
            output.write(data, offset, count);
            return;
        }
        CipherState state = (CipherState) cipherState;
        byte[] inner = new byte[count + 1];
        System.arraycopy(data, offset, inner, 0, count);
        inner[count] = contentType;
        // 16 bytes of GCM tag follow the encrypted inner plaintext.
        byte[] header = header((byte) 23, inner.length + 16);
        state.cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, state.key, new GCMParameterSpec(128, NonceBuilder.buildNonce(sequenceNumber, state.iv)));
        state.cipher.updateAAD(header);
        byte[] sealed = state.cipher.doFinal(inner);
        sequenceNumber++;
        output.write(header);
        output.write(sealed);
    }

    private static byte[] header(byte contentType, int length) {
        byte[] lengthBytes = ByteCodec.uint16ToBytes(length);
        // 0x0303, the legacy record version
        return new byte[]{contentType, 3, 3, lengthBytes[0], lengthBytes[1]};
    }
}
