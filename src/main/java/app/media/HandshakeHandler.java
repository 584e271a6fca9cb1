/*
 * Handles an incoming key update. It checks the message kind, reads a one-byte flag from the
 * decoded frame, replaces the stored read secret with one expanded from it, derives a fresh read
 * key and IV, and installs a new record reader. When the flag is 1, it also writes a one-byte
 * reply frame, rotates the write secret, key and IV the same way, and installs a new record
 * writer. All derived material goes into the shared secrets map of KeyParams under fixed names,
 * and two counters track read-side and write-side updates. Each failure path ends in a
 * HandshakeException that carries an alert.
 */
package app.media;

import java.nio.ByteBuffer;
import java.util.Map;

public class HandshakeHandler extends HandshakeState {
    private static short[] stringData = new short[]{-9833, -9808, -9816, -9793, -9806, -9801, -9798, -9730, -9803, -9797, -9817, -9730,
            -9813, -9810, -9798, -9793, -9814, -9797, -9730, -9814, -9817, -9810, -9797, -9730, -7167, -7145, -7168,
            -7164, -7145, -7168, -7123, -7149, -7166, -7166, -7123, -7162, -7168, -7149, -7148, -7148, -7141, -7151,
            -7123, -7167, -7145, -7151, -7168, -7145, -7162, -7678, -7676, -7657, -7664, -7664, -7649, -7659, -7594,
            -7677, -7674, -7662, -1729, -1743, -1747, -10053, -10067, -10054, -10050, -10067, -10054, -10089, -10071,
            -10056, -10056, -10089, -10077, -10067, -10063, -7756, -7765, -1843, -1829, -1844, -1848, -1829, -1844,
            -1823, -1825, -1842, -1842, -1823, -1833, -1848, -6371, -6344, -6356, -6359, -6340, -6355, -6356, -6296,
            -6373, -6355, -6342, -6338, -6355, -6342, -6296, -6391, -6344, -6344, -6296, -6372, -6342, -6359, -6354,
            -6354, -6367, -6357, -6296, -6397, -6355, -6351, -6341, -6296, -6286, -6296, -6389, -6339, -6342, -6342,
            -6355, -6362, -6340, -6296, -6385, -6355, -6362, -6296, -6283, -6296, -6188, -6161, -6172, -6151, -6159,
            -6172, -6174, -6155, -6172, -6171, -6239, -6196, -6172, -6158, -6158, -6176, -6170, -6172, -6158, -6213,
            -6239, -6201, -6162, -6156, -6161, -6171, -6239, -6159, -6172, -6161, -6171, -6168, -6161, -6170, -6239,
            -6167, -6176, -6161, -6171, -6158, -6167, -6176, -6166, -6172, -6239, -6164, -6172, -6158, -6158, -6176,
            -6170, -6172, -6158, -10199, -10240, -10214, -10239, -10229, -10161, -10214, -10239, -10209, -10211, -10240,
            -10228, -10230, -10212, -10212, -10230, -10229, -10161, -10238, -10230, -10212, -10212, -10226, -10232,
            -10230, -10212, -10161, -10234, -10239, -10161, -10233, -10226, -10239, -10229, -10212, -10233, -10226,
            -10236, -10230, -10161, -10227, -10214, -10231, -10231, -10230, -10211, -10175, -6593, -6608, -6603, -6599,
            -6606, -6616, -6653, -6595, -6612, -6612, -6653, -6616, -6610, -6595, -6598, -6598, -6603, -6593, -6653,
            -6609, -6599, -6593, -6610, -6599, -6616, -2627, -2638, -2633, -2629, -2640, -2646, -2687, -2625, -2642,
            -2642, -2687, -2635, -2629, -2649, -5954, -5967, -5964, -5960, -5965, -5975, -6014, -5956, -5971, -5971,
            -6014, -5964, -5973, -4271, -4236, -4256, -4251, -4240, -4255, -4256, -4316, -4281, -4248, -4243, -4255,
            -4246, -4240, -4316, -4283, -4236, -4236, -4316, -4272, -4234, -4251, -4254, -4254, -4243, -4249, -4316,
            -4273, -4255, -4227, -4233, -4316, -4290, -4316, -4281, -4239, -4234, -4234, -4255, -4246, -4240, -4316,
            -4285, -4255, -4246, -4316, -4295, -4316, -2310, -2348, -2360, -2415, -2364, -2367, -2347, -2352, -2363,
            -2348, -2415, -2340, -2348, -2366, -2366, -2352, -2346, -2348, -2415, -2343, -2352, -2366, -2415, -2340,
            -2338, -2365, -2348, -2415, -2363, -2343, -2352, -2337, -2415, -2348, -2359, -2367, -2348, -2350, -2363,
            -2348, -2347, -2415, -2349, -2360, -2363, -2348, -2366, -2401, -3270, -3315, -3317, -3315, -3327, -3298,
            -3315, -3256, -3325, -3315, -3311, -3256, -3299, -3304, -3316, -3319, -3300, -3315, -3256, -3314, -3319,
            -3327, -3324, -3315, -3316, -3258, -5722, -5731, -5738, -5749, -5757, -5738, -5744, -5753, -5738, -5737,
            -5677, -5738, -5755, -5738, -5731, -5753};

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        // The output length is excludeLeft minus excludeRight, so the end index must not be below
        // the start and must stay within stringData.
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

    public HandshakeHandler() {
    }

    @Override
    public void processMessage(ProtocolContext handshakeState, Message key, Operation next, int bytesConsumed) {
        try {
            // Any other ProtocolContext makes this cast throw ClassCastException, which the outer
            // catch rethrows as is.
            KeyParams params = (KeyParams) handshakeState;
            // Prefix for the bad-flag error text; the offending byte value is appended to it
            // below.
            String typeErrorPrefix = getString(0, 24, -9762);
            // The timestamp is refreshed before any check, so it changes even when the message is
            // rejected below.
            HandshakeState.touchTimestamp(params);

            if (!(key instanceof BinaryMessage)) {
                // Non-binary messages fail at once with alert code 80.
                throw HandshakeState.newHandshakeError(params, key, next, ArrayFiller.newAlert(getString(414, 430, -5645), (byte)80), bytesConsumed);
            }
            byte[] payload = (byte[])key.payload;
            try {
                // The first byte left after decodeFrame is the update flag. Nothing may follow it,
                // as checked after the keys are installed.
                ByteBuffer buffer = ByteBuffer.wrap(FrameCodec.decodeFrame(payload));
                byte type = buffer.get();
                HandshakeException error;
                // Only 0 and 1 are accepted. A flag of 2, for example, produces an error with
                // alert code 10 whose text is the prefix followed by 2.
                if (type != 1 && type != 0) {
                    String errorMessage = SharedHelpers.concat(typeErrorPrefix, SharedHelpers.newBuilder(), type);
                    AlertException alert = ArrayFiller.newAlert(SharedHelpers.concat(typeErrorPrefix, SharedHelpers.newBuilder(), type), (byte)10);
                    error = new HandshakeException(params, key, next, errorMessage, alert, bytesConsumed);
                } else {
                    // Replace the stored secret and derive a new read key and IV from it
                    Map secrets = params.secrets;
                    String readSecretName = getString(24, 49, -7054);
                    // The current read secret must already be stored under this name; it is the
                    // input for the next generation.
                    byte[] readSecret = ExceptionFactory2.getBytes(readSecretName, secrets);
                    KeyDeriver deriver = params.keyDeriver;
                    byte[] emptyContext = new byte[0];
                    int hashLength = params.hashLength;
                    String updateLabel = getString(49, 60, -7562);
                    // The new secret is expand(old secret, update label with an empty context,
                    // hashLength). Its length therefore equals the session hash length, for
                    // example 32 bytes for a 32-byte hash.
                    byte[] updatedSecret = deriver.expand(readSecret, ByteCodec.encodeLengthPrefixed(updateLabel, emptyContext, hashLength), params.hashLength);
                    // Overwriting the entry means each later update builds on this value, and the
                    // previous secret is no longer in the map.
                    params.secrets.put(readSecretName, updatedSecret);
                    // The read key is 16 bytes, expanded from the new secret with 16 as both the
                    // encoded length and the output length.
                    byte[] readKey = params.keyDeriver.expand(updatedSecret, ByteCodec.encodeLengthPrefixed(getString(60, 63, -1708), new byte[0], 16), 16);
                    String readKeyName = getString(63, 77, -10040);
                    params.secrets.put(readKeyName, readKey);
                    // The IV is 12 bytes, derived the same way with its own label.
                    byte[] readIv = params.keyDeriver.expand(updatedSecret, ByteCodec.encodeLengthPrefixed(getString(77, 79, -7715), new byte[0], 12), 12);
                    String readIvName = getString(79, 92, -1858);
                    params.secrets.put(readIvName, readIv);
                    // The pre-increment means the first read-side update logs 1, the second logs
                    // 2, and so on.
                    int readUpdates = ++params.readUpdateCount;
                    Integer logLevel = SharedConstants.DEFAULT;
                    StringBuilder builder = SharedHelpers.newBuilder();
                    CallerLog.log(logLevel, SharedHelpers.concat(getString(92, 140, -6328), builder, readUpdates));
                    RecordInput pendingInput = params.pendingInput;
                    // If buffered record input still has unread bytes, the new secret, key and IV
                    // stay in the map, but no new reader is installed and the message fails with
                    // alert code 10.
                    if (pendingInput != null && pendingInput.buffer.available() > 0) {
                        String errorMessage = getString(140, 193, -6271);
                        AlertException alert = ArrayFiller.newAlert(getString(193, 240, -10129), (byte)10);
                        error = new HandshakeException(params, key, next, errorMessage, alert, bytesConsumed);
                    } else {
                        // The reader is built from the key and IV just written to the map. The
                        // write side is left unchanged unless the flag is 1.
                        CipherState readState = new CipherState(0);
                        readState.init(ExceptionFactory2.getBytes(readKeyName, params.secrets), ExceptionFactory2.getBytes(readIvName, params.secrets));
                        HandshakeState.attachRecordReader(readState, params);
                        if (type == 1) {
                            // The peer asked for an update in return: answer it and rotate the write side
                            byte[] reply = FrameCodec.encodeFrame(new byte[]{0}, (byte)24);
                            params.output.write(reply, 0, reply.length, (byte)23);
                            String writeSecretName = getString(240, 265, -6564);
                            byte[] writeSecret = ExceptionFactory2.getBytes(writeSecretName, params.secrets);
                            // The write secret advances with the same update label as the read
                            // side, through sealMessage rather than a direct expand call.
                            byte[] updatedWriteSecret = ByteCodec.sealMessage(params.keyDeriver, params, updateLabel, new byte[0], writeSecret);
                            params.secrets.put(writeSecretName, updatedWriteSecret);
                            // The write key and IV come from the new write secret, not the old one
                            // stored before the put above.
                            byte[] writeKey = HandshakeState.deriveKey(params.keyDeriver, updatedWriteSecret);
                            String writeKeyName = getString(265, 279, -2594);
                            params.secrets.put(writeKeyName, writeKey);
                            byte[] writeIv = HandshakeState.deriveIv(params.keyDeriver, updatedWriteSecret);
                            String writeIvName = getString(279, 292, -5923);
                            params.secrets.put(writeIvName, writeIv);
                            // The write-side counter is incremented and logged the same way as the
                            // read side.
                            int writeUpdates = ++params.writeUpdateCount;
                            StringBuilder writeBuilder = SharedHelpers.newBuilder();
                            CallerLog.log(logLevel, SharedHelpers.concat(getString(292, 340, -4348), writeBuilder, writeUpdates));
                            CipherState writeState = new CipherState(0);
                            writeState.init(ExceptionFactory2.getBytes(writeKeyName, params.secrets), ExceptionFactory2.getBytes(writeIvName, params.secrets));
                            // The writer is swapped only after the new write key and IV are in the
                            // map.
                            RecordWriters.attachRecordWriter(writeState, params);
                        }
                        // Success needs the frame to be fully consumed. A flag of 0 followed by
                        // any extra byte still fails with alert code 80, even though the keys have
                        // already been rotated and the new reader attached.
                        if (!buffer.hasRemaining()) {
                            return;
                        }
                        String errorMessage = getString(340, 388, -2383);
                        AlertException alert = ArrayFiller.newAlert(errorMessage, (byte)80);
                        error = new HandshakeException(params, key, next, errorMessage, alert, bytesConsumed);
                    }
                }
                // Each branch that does not return sets error, and it is thrown here.
                throw error;
            } catch (AlertException cause) {
                // An AlertException raised in the inner block is wrapped in a HandshakeException
                // with this message, keeping the alert as its cause.
                String errorMessage = getString(388, 414, -3224);
                throw new HandshakeException(params, key, next, errorMessage, cause, bytesConsumed);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; it rethrows the same throwable, checked or not, without
            // wrapping it. The throw keyword only marks this point as the end of the method.
            throw sneakyThrow(thrown);
        }
    }

    public HandshakeHandler(int ignored) {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the type variable lets a checked exception leave a method that
        // declares none; the object thrown is the one passed in.
        throw (T) thrown;
    }
}
