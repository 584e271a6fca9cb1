/*
 * Reads TLS records and handshake messages in two stages. readMessage reads raw bytes from input
 * into sink and waits, via hasFullRecord, until a complete record with its 5-byte header is
 * present. It then handles the record by content type: alerts and application data are returned
 * directly, change-cipher-spec records are dropped, and handshake payloads are appended to buffer
 * and cut into messages by readRecord. The encrypted path first GCM-decrypts the record with the
 * layer's cipher state and sequence number and strips the inner content type. An EmptyMessage
 * result means no complete message yet, so callers call readMessage again.
 */
package app.media;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;
import javax.net.ssl.SSLException;

/**
 * readMessage picks its path by subclass: a PlaintextRecordLayer reads unprotected records, and
 * every other instance is cast to EncryptedRecordLayer.
 */
public abstract class RecordLayer {
    /**
     * Handshake reassembly buffer: it holds plaintext handshake bytes until readRecord can take a
     * whole message, so one message may span several records and one record may carry several
     * messages.
     */
    public final RecordBuffer buffer;
    /**
     * Raw record bytes taken from input; records are consumed from here, each starting with a
     * 5-byte header.
     */
    public final RecordBuffer sink;
    /**
     * Network source, read only when sink lacks a complete record.
     */
    public final InputStream input;

    /**
     * Parses one handshake message from buffer and consumes nothing unless the whole message is
     * present. Returns null when the available count fails SharedHelpers.isPositive, EmptyMessage
     * when the header or body is still incomplete, and otherwise a message object built from the
     * header plus body.
     */
    public TlsMessage readRecord() {
        int length;
        byte[] header;
        // This local ByteBuffer shadows the field, so the field is reached through this.buffer
        // below.
        ByteBuffer buffer;
        try {
            length = this.buffer.available();
            if (SharedHelpers.isPositive(length) == false) {
                return null;
            }
            // The mark lets both incomplete cases and the full read below rewind to the start of
            // the message.
            this.buffer.markPosition();
            // handshake header: 1-byte message type followed by a 3-byte length
            header = new byte[4];
            var bytesRead = this.buffer.read(header);
            if (bytesRead < header.length) {
                this.buffer.reset();
                return new EmptyMessage(null);
            }
            buffer = ByteBuffer.wrap(header);
            byte messageType = buffer.get();
            // Example: length bytes 0x00 0x01 0x02 give 258, so the whole message is 262 bytes
            // including the header.
            length = ByteCodec.toUInt24(new byte[]{buffer.get(), buffer.get(), buffer.get()});
            // After the header read, available() counts only the bytes that follow the header,
            // which is what the body length is compared with.
            if (this.buffer.available() < length) {
                this.buffer.reset();
                return new EmptyMessage(null);
            }
            // Rewinds so that messageBytes includes the 4-byte header, which every message
            // constructor receives.
            this.buffer.reset();
            byte[] messageBytes = new byte[header.length + length];
            int actualReadBytes = this.buffer.read(messageBytes);
            if (actualReadBytes == messageBytes.length) {
                switch (messageType) {
                    case 1:
                        return new ClientHello(messageBytes);
                    case 2:
                        // A ServerHello whose 32-byte random, at offsets 6 to 37 after the header
                        // and 2-byte version, equals the fixed retry value is a HelloRetryRequest.
                        // The length check keeps a short message from being compared against the
                        // zero fill that copyOfRange adds past the end.
                        return messageBytes.length >= 38
                                && ByteCodec.equalsConstantTime(Arrays.copyOfRange(messageBytes, 6, 38), TlsConstants.helloRetryRandom)
                                ? new HelloRetryRequest(messageBytes)
                                : new ServerHello(messageBytes);
                    case 4:
                        return new NewSessionTicket(messageBytes);
                    case 8:
                        return new EncryptedExtensions(messageBytes);
                    case 11:
                        return new CertificateMessage(messageBytes);
                    case 13:
                        return new CertificateRequest(messageBytes);
                    case 15:
                        return new CertificateVerify(messageBytes);
                    case 20:
                        return new FinishedMessage(messageBytes);
                    case 24:
                        return new KeyUpdate(messageBytes);
                    default:
                        // Any other handshake type is rejected with an SSLException that carries
                        // the type value.
                        throw new SSLException(SharedHelpers.formatWithBuilder(decode(0x4e, 0x6d, -0x1435), SharedHelpers.newBuilder(), messageType));
                }
            }
            // Reached only when read returned fewer bytes than available() reported; raised as an
            // internal_error (80) alert.
            throw ArrayFiller.newTlsAlert(SharedHelpers.formatWithBuilder(decode(0x23, 0x4e, -0x23c7), SharedHelpers.newBuilder(), messageBytes.length), (byte) 80);
        } catch (IOException e) {
            throw ArrayFiller.wrapIOException(e);
        }
    }

    /**
     * Both arguments are required. The given buffer becomes sink, while a new RecordBuffer is
     * created for handshake reassembly.
     */
    public RecordLayer(RecordBuffer _buffer, InputStream inputStream) {
        if (inputStream == null || _buffer == null) {
            throw AndroidUtils.newTlsAlertException(decode(0x0, 0x23, 0x1fe4));
        } else {
            this.input = inputStream;
            this.buffer = new RecordBuffer();
            this.sink = _buffer;
        }
    }

    /**
     * Returns the next message, or EmptyMessage when this call made progress but nothing is
     * complete yet. Each call first tries a handshake message already in buffer. If sink lacks a
     * full record, it reads once from input; otherwise it consumes and dispatches one record.
     */
    public TlsMessage readMessage() {
        if (this instanceof PlaintextRecordLayer) {
            PlaintextRecordLayer plaintextLayer = (PlaintextRecordLayer) this;
            try {
                TlsMessage result;
                // Pending handshake bytes are drained before new records are touched, so several
                // messages packed into one record come out over successive calls.
                if ((result = plaintextLayer.readRecord()) != null && !(result instanceof EmptyMessage)) {
                    return result;
                }
                if (plaintextLayer.hasFullRecord() == false) {
                    // 16645 is 16384 + 256 + 5, the largest TLS ciphertext record plus its header.
                    byte[] readBuffer = new byte[16_645];
                    int readBytes = plaintextLayer.input.read(readBuffer);
                    // Any bytes read are appended and the caller must call again; end of stream
                    // (-1) instead becomes a fatal internal_error (80) alert.
                    if (readBytes != -1) {
                        plaintextLayer.sink.append(readBuffer, readBytes);
                        return new EmptyMessage(null);
                    }
                    TlsAlertException tlsAlertException = new TlsAlertException(new SSLException(decode(188, 227, -1039)), (byte) 80, true);
                    throw tlsAlertException;
                } else {
                    // hasFullRecord has already validated the header and confirmed the length, so
                    // a short read below means sink is inconsistent.
                    byte[] appDataHeader = new byte[5];
                    int bytesReadCount = plaintextLayer.sink.read(appDataHeader);
                    if (bytesReadCount != appDataHeader.length) {
                        StringBuilder builder = SharedHelpers.newBuilder();
                        DirUtils.appendLengthMismatch(decode(113, 153, -396), decode(109, 113, -101), builder, bytesReadCount, appDataHeader.length);
                        throw ArrayFiller.newTlsAlert(builder.toString(), (byte) 80);
                    }
                    ByteBuffer byteBuffer = ByteBuffer.wrap(appDataHeader);
                    byte contentType = byteBuffer.get();
                    short legacyVersion = byteBuffer.getShort();
                    // Header layout: content type, 2-byte legacy version (read but unused here),
                    // then a 2-byte unsigned payload length.
                    int length = ByteCodec.readUInt16(byteBuffer);
                    byte[] payload = new byte[length];
                    bytesReadCount = plaintextLayer.sink.read(payload);
                    if (bytesReadCount != payload.length) {
                        StringBuilder builder = SharedHelpers.newBuilder();
                        DirUtils.appendLengthMismatch(decode(113, 153, -396), decode(109, 113, -101), builder, bytesReadCount, payload.length);
                        throw ArrayFiller.newTlsAlert(builder.toString(), (byte) 80);
                    }
                    // Change-cipher-spec records (20) are read in full and discarded.
                    if (contentType == 20) {
                        return new EmptyMessage(null);
                    }
                    switch (contentType) {
                        case 21:
                            return new AlertMessage(payload);
                        case 22:
                            // The handshake payload is queued and readRecord tries to take a
                            // message from it; if the message is incomplete, EmptyMessage comes
                            // back and the next call reads more.
                            plaintextLayer.buffer.append(payload, payload.length);
                            return plaintextLayer.readRecord();
                        case 23:
                            // Application data may not arrive while a handshake message is only
                            // partly received; that raises an unexpected_message (10) alert.
                            if (plaintextLayer.buffer.available() > 0) {
                                throw ArrayFiller.newTlsAlert(decode(227, 276, -9467), (byte) 10);
                            }
                            return new ApplicationData(payload);
                        default: {
                            // Any other content type raises an unexpected_message (10) alert.
                            String errorDetail = SharedHelpers.formatWithBuilder(decode(0x99, 0xbc, -0x1733), SharedHelpers.newBuilder(), contentType);
                            throw ArrayFiller.newTlsAlert(errorDetail, (byte) 10);
                        }
                    }
                }
            } catch (SocketException | SocketTimeoutException e) {
                // Socket errors and timeouts become internal_error (80) alerts, while other I/O
                // errors go through wrapIOException.
                SSLException sSLException = new SSLException(e);
                throw new TlsAlertException(sSLException, (byte) 80, true);
            } catch (IOException e) {
                throw ArrayFiller.wrapIOException(e);
            }
        }
        // The cast throws ClassCastException for a layer of any other subclass.
        EncryptedRecordLayer encryptedLayer = (EncryptedRecordLayer) this;
        try {
            TlsMessage result;
            if ((result = encryptedLayer.readRecord()) != null && !(result instanceof EmptyMessage)) {
                return result;
            }
            // Same refill-or-consume structure as the plaintext path above.
            if (encryptedLayer.hasFullRecord() == false) {
                byte[] readBuffer = new byte[16_645];
                int readBytes = encryptedLayer.input.read(readBuffer);
                if (readBytes != -1) {
                    encryptedLayer.sink.append(readBuffer, readBytes);
                    return new EmptyMessage(null);
                }
                TlsAlertException tlsAlertException = new TlsAlertException(new SSLException(decode(456, 495, -409)), (byte) 80, true);
                throw tlsAlertException;
            } else {
                byte[] blockHeader = new byte[5];
                int bytesReadCount = encryptedLayer.sink.read(blockHeader);
                if (bytesReadCount != blockHeader.length) {
                    StringBuilder builder = SharedHelpers.newBuilder();
                    DirUtils.appendLengthMismatch(decode(280, 320, -6183), decode(276, 280, -4289), builder, bytesReadCount, blockHeader.length);
                    throw ArrayFiller.newTlsAlert(builder.toString(), (byte) 80);
                }
                ByteBuffer blockByteBuffer = ByteBuffer.wrap(blockHeader);
                byte contentType = blockByteBuffer.get();
                short legacyVersion = blockByteBuffer.getShort();
                int payloadLength = ByteCodec.readUInt16(blockByteBuffer);
                // Only application_data (23) and change_cipher_spec (20) outer types are accepted
                // here; any other type raises an illegal_parameter (47) alert.
                if (contentType == 23 || contentType == 20) {
                    byte[] payload = new byte[payloadLength];
                    bytesReadCount = encryptedLayer.sink.read(payload);
                    if (bytesReadCount != payload.length) {
                        StringBuilder builder = SharedHelpers.newBuilder();
                        DirUtils.appendLengthMismatch(decode(280, 320, -6183), decode(276, 280, -4289), builder, bytesReadCount, payload.length);
                        throw ArrayFiller.newTlsAlert(builder.toString(), (byte) 80);
                    }
                    // A change-cipher-spec payload is consumed without decryption and ignored, and
                    // it does not advance the sequence number.
                    if (contentType == 20) {
                        return new EmptyMessage(null);
                    }
                    RecordCipher recordCipher = encryptedLayer.recordCipher;
                    long sequenceNumber = encryptedLayer.sequenceNumber;
                    CipherState cipherState = (CipherState) recordCipher;
                    // The nonce is derived from the current sequence number and the IV, and the
                    // cipher is re-initialised for every record.
                    byte[] nonceBytes = NonceBuilder.buildNonce(sequenceNumber, cipherState.iv);
                    // 0x80 selects a 128-bit authentication tag, which doFinal checks before
                    // returning any plaintext.
                    GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(0x80, nonceBytes);
                    try {
                        cipherState.cipher.init(Cipher.DECRYPT_MODE, cipherState.key, gcmParameterSpec);
                        // The 5-byte outer header is the additional authenticated data, so any
                        // change to its type, version or length makes decryption fail.
                        cipherState.cipher.updateAAD(blockHeader);
                        byte[] lastByte = cipherState.cipher.doFinal(payload, 0, payloadLength);
                        // The sequence number advances only after doFinal succeeds, so a record
                        // that fails leaves it unchanged.
                        encryptedLayer.sequenceNumber++;
                        int index = lastByte.length;
                        byte contentType2 = (byte) 0;
                        // strip trailing zero padding; the last non-zero byte is the inner content type
                        do {
                            // Example: decrypted bytes 'A','B',22,0,0 stop at index 2, giving
                            // content type 22 and plaintext 'A','B'. An all-zero or empty result
                            // has no type and raises unexpected_message (10).
                            if (index == 0) {
                                throw ArrayFiller.newTlsAlert("Decrypted record contains no content type", (byte) 10);
                            }
                            if ((contentType2 = lastByte[--index]) == 0) continue;
                            break;
                        } while (true);
                        // The plaintext excludes both the content-type byte and the zero padding
                        // after it.
                        byte[] plaintext = Arrays.copyOfRange(lastByte, 0, index);
                        // An inner change-cipher-spec type is ignored just like the outer one.
                        if (contentType2 == 20) {
                            return new EmptyMessage(null);
                        }
                        switch (contentType2) {
                            case 21:
                                return new AlertMessage(plaintext);
                            case 22:
                                // Decrypted handshake bytes join the same reassembly buffer as on
                                // the plaintext path.
                                encryptedLayer.buffer.append(plaintext, plaintext.length);
                                return encryptedLayer.readRecord();
                            case 23:
                                if (encryptedLayer.buffer.available() > 0) {
                                    throw ArrayFiller.newTlsAlert(decode(341, 390, -2841), (byte) 10);
                                }
                                return new ApplicationData(plaintext);
                            default: {
                                String errorDetail = SharedHelpers.formatWithBuilder(decode(320, 341, -6323), SharedHelpers.newBuilder(), contentType2);
                                throw ArrayFiller.newTlsAlert(errorDetail, (byte) 10);
                            }
                        }
                    } catch (InvalidKeyException e) {
                        // Key and parameter problems map to internal_error (80), while
                        // BadPaddingException, the parent of the GCM tag-failure exception, maps
                        // to bad_record_mac (20).
                        throw ArrayFiller.newTlsAlertWithCause(decode(390, 402, -2172), e, (byte) 80);
                    } catch (InvalidAlgorithmParameterException e) {
                        throw ArrayFiller.newTlsAlertWithCause(decode(402, 426, -5155), e, (byte) 80);
                    } catch (IllegalBlockSizeException e) {
                        throw ArrayFiller.newTlsAlertWithCause(decode(426, 445, -9897), e, (byte) 80);
                    } catch (BadPaddingException e) {
                        throw ArrayFiller.newTlsAlertWithCause(decode(445, 456, -3612), e, (byte) 20);
                    }
                } else {
                    // The outer content type was neither 20 nor 23.
                    String errorDetail = SharedHelpers.formatWithBuilder(decode(320, 341, -6323), SharedHelpers.newBuilder(), contentType);
                    SSLException sSLException = new SSLException(errorDetail);
                    throw new TlsAlertException(sSLException, (byte) 47);
                }
            }
        } catch (SocketException | SocketTimeoutException e) {
            SSLException sSLException = new SSLException(e);
            throw new TlsAlertException(sSLException, (byte) 80, true);
        } catch (IOException e) {
            throw ArrayFiller.wrapIOException(e);
        }
    }

    /**
     * Looks at sink without consuming it. It returns false when fewer than 5 bytes are present,
     * validates the header, and then reports whether the header plus payload are fully buffered.
     * For example, a header length of 0x0100 needs 261 bytes available.
     */
    public boolean hasFullRecord() {
        try {
            RecordBuffer source = this.sink;
            if (source.available() < 5) {
                return false;
            }
            byte[] headerBytes = new byte[5];
            // The header is only inspected: reset restores the position so readMessage reads the
            // same header again.
            source.markPosition();
            int bytesRead = source.read(headerBytes);
            if (bytesRead != headerBytes.length) {
                StringBuilder formatBuilder = SharedHelpers.newBuilder().append(decode(0x205, 0x22d, -5612)).append(bytesRead);
                throw ArrayFiller.newTlsAlert(SharedHelpers.formatWithBuilder(decode(0x22d, 0x231, -2010), formatBuilder, 0x5), (byte) 80);
            } else {
                source.reset();

                ByteBuffer byteBuffer = ByteBuffer.wrap(headerBytes);
                byte contentType = byteBuffer.get();
                short legacyVersion = byteBuffer.getShort();
                int payloadLength = ByteCodec.readUInt16(byteBuffer);
                // The content type must be in ContentTypes.SUPPORTED and the legacy version must
                // be 771 (0x0303); otherwise an unexpected_message (10) alert is raised.
                if (ContentTypes.SUPPORTED.contains(Byte.valueOf(contentType)) == false || legacyVersion != 771) {
                    StringBuilder builder = SharedHelpers.newBuilderWith(decode(0x1ef, 0x205, -4286));
                    throw new TlsAlertException(new SSLException(SharedHelpers.finishWith(ByteCodec.toHex(headerBytes), builder)), (byte) 10, true);
                } else if (payloadLength < 0 || payloadLength > 0x4100) {
                    String errorDetail = SharedHelpers.finishWith(ByteCodec.toHex(headerBytes), SharedHelpers.newBuilderWith(decode(0x1ef, 0x205, -4286)));
                    throw new TlsAlertException(new SSLException(errorDetail), (byte) 22, true);
                } else {
                    return source.available() >= payloadLength + headerBytes.length;
                }
            }
        } catch (IOException e) {
            throw ArrayFiller.wrapIOException(e);
        }
    }

    /**
     * Same XOR decoding as in the other classes, applied to this class's own encoded table.
     */
    private static String decode(int start, int end, int key) {
        int length = end - start;
        var chars = new char[length];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[j + start] ^ key);
        }
        return new String(chars);
    }


    private static short[] encoded = {8080, 8086, 8069, 8074, 8087, 8084, 8075, 8086, 8080, 8109, 8074,
            8132, 8075, 8086, 8132, 8086, 8065, 8071, 8075, 8086, 8064, 8119, 8080, 8086, 8065, 8069,
            8073, 8132, 8077, 8087, 8132, 8074, 8081, 8072, 8072, -9094, -9130, -9140, -9131, -9123,
            -9191, -9129, -9130, -9139, -9191, -9141, -9124, -9128, -9123, -9191, -9135, -9128, -9129,
            -9123, -9142, -9135, -9128, -9134, -9124, -9191, -9132, -9124, -9142, -9142, -9128, -9122,
            -9124, -9191, -9130, -9121, -9191, -9131, -9124, -9129, -9122, -9139, -9135, -9191, -5246,
            -5211, -5187, -5206, -5209, -5214, -5201, -5141, -5213, -5206, -5211, -5201, -5192, -5213,
            -5206, -5216, -5202, -5141, -5210, -5202, -5192, -5192, -5206, -5204, -5202, -5141, -5185,
            -5198, -5189, -5202, -5141, -69, -70, -90, -69, -506, -495, -491, -496, -428, -506, -495,
            -512, -511, -506, -486, -495, -496, -428, -494, -495, -509, -495, -506, -428, -512, -484,
            -491, -486, -428, -495, -500, -508, -495, -489, -512, -495, -496, -428, -490, -499, -512,
            -495, -505, -428, -5985, -5976, -5970, -5976, -5980, -5957, -5976, -5975, -5907, -6016, -5976,
            -5954, -5954, -5972, -5974, -5976, -5907, -5958, -5980, -5959, -5979, -5907, -5980, -5981,
            -5957, -5972, -5983, -5980, -5975, -5907, -5959, -5964, -5955, -5976, -5907, -1115, -1149,
            -1136, -1121, -1150, -1151, -1122, -1149, -1147, -1071, -1123, -1136, -1144, -1132, -1149,
            -1071, -1128, -1150, -1071, -1149, -1132, -1136, -1134, -1127, -1132, -1131, -1071, -1132,
            -1121, -1131, -1071, -1122, -1129, -1071, -1129, -1128, -1123, -1132, -1057, -9404, -9355,
            -9355, -9435, -9375, -9372, -9359, -9372, -9435, -9372, -9365, -9375, -9435, -9363, -9372,
            -9365, -9375, -9354, -9363, -9372, -9362, -9376, -9435, -9368, -9376, -9354, -9354, -9372,
            -9374, -9376, -9354, -9435, -9370, -9372, -9365, -9365, -9366, -9359, -9435, -9364, -9365,
            -9359, -9376, -9353, -9367, -9376, -9372, -9357, -9376, -4321, -4322, -4350, -4321, -6229,
            -6212, -6216, -6211, -6151, -6229, -6212, -6227, -6228, -6229, -6217, -6212, -6211, -6151,
            -6209, -6212, -6226, -6212, -6229, -6151, -6227, -6223, -6216, -6217, -6151, -6212, -6239,
            -6231, -6212, -6214, -6227, -6212, -6211, -6151, -6213, -6240, -6227, -6212, -6230, -6151,
            -6396, -6365, -6341, -6356, -6367, -6364, -6359, -6291, -6354, -6366, -6365, -6343, -6360,
            -6365, -6343, -6291, -6343, -6348, -6339, -6360, -6291, -2906, -2921, -2921, -2873, -2941,
            -2938, -2925, -2938, -2873, -2938, -2935, -2941, -2873, -2929, -2938, -2935, -2941, -2924,
            -2929, -2938, -2932, -2942, -2873, -2934, -2942, -2924, -2924, -2938, -2944, -2942, -2924,
            -2873, -2940, -2938, -2935, -2935, -2936, -2925, -2873, -2930, -2935, -2925, -2942, -2923,
            -2933, -2942, -2938, -2927, -2942, -2140, -2099, -2070, -2062, -2075, -2072, -2067, -2080,
            -2140, -2097, -2079, -2051, -5228, -5197, -5205, -5188, -5199, -5196, -5191, -5123, -5220,
            -5199, -5190, -5198, -5201, -5196, -5207, -5195, -5200, -5123, -5235, -5188, -5201, -5188,
            -5200, -5202, -9954, -9925, -9925, -9934, -9936, -9930, -9925, -9865, -9931, -9925, -9928,
            -9932, -9924, -9865, -9948, -9922, -9939, -9934, -9865, -3674, -3707, -3712, -3644, -3692,
            -3707, -3712, -3712, -3699, -3702, -3709, -461, -491, -506, -503, -492, -489, -504, -491,
            -493, -441, -501, -506, -482, -510, -491, -441, -498, -492, -441, -491, -510, -506, -508,
            -497, -510, -509, -441, -510, -503, -509, -441, -504, -511, -441, -511, -498, -501, -510,
            -439, -4341, -4308, -4300, -4317, -4306, -4309, -4314, -4254, -4304, -4313, -4319, -4307,
            -4304, -4314, -4254, -4310, -4313, -4317, -4314, -4313, -4304, -4254, -5530, -5519, -5515,
            -5520, -5580, -5530, -5519, -5536, -5535, -5530, -5510, -5519, -5520, -5580, -5518, -5519,
            -5533, -5519, -5530, -5580, -5536, -5508, -5515, -5510, -5580, -5519, -5524, -5532, -5519,
            -5513, -5536, -5519, -5520, -5580, -5514, -5523, -5536, -5519, -5529, -5580, -2042, -2041,
            -2021, -2042};

}
