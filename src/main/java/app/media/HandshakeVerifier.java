/*
 * Checks a ServerHello-shaped handshake body against the state held in KeyParams and either
 * returns normally or throws an alert exception. The body is read in wire order: a 2-byte version,
 * 32 skipped bytes, a session id, a 2-byte cipher suite, one compression byte and a
 * length-prefixed extension block, which EffectTable indexes by type. After that, a chain of
 * nested checks runs, and each check's failure is thrown just after its closing brace, so the
 * throw sites appear in reverse order of the checks. When the call succeeds it writes results back
 * into KeyParams. A later call then reads keyShare and negotiatedCipher from there and compares
 * against them.
 */
package app.media;

import java.nio.ByteBuffer;
import java.util.Set;

import javax.net.ssl.SSLException;

public abstract class HandshakeVerifier {
    // XOR-decodes a slice of encodedStrings with the given key.
    private static String decodeString(int off, int endIndex, int key) {
        char[] chars = new char[endIndex - off];
        for (int i = 0; i < endIndex - off; i++) {
            chars[i] = (char) (encodedStrings[off + i] ^ key);
        }
        return new String(chars);
    }
    private static short[] encodedStrings = {-1790, -1756, -1759, -1759, -1730, -1757, -1755, -1740, -1739, -1679, -1753, -1740, -1757, -1758, -1736, -1730, -1729, -1679, -1736, -1729, -1679, -1758, -1740, -1757, -1753, -1740, -1757, -1679, -1735, -1740, -1731, -1731, -1730, -1679, -1739, -1730, -1740, -1758, -1679, -1729, -1730, -1755, -1679, -1732, -1744, -1755, -1742, -1735, -1679, -1767, -1740, -1731, -1731, -1730, -1789, -1740, -1755, -1757, -1752, -1789, -1740, -1760, -1756, -1740, -1758, -1755, -1679, -1758, -1756, -1759, -1759, -1730, -1757, -1755, -1740, -1739, -1679, -1753, -1740, -1757, -1758, -1736, -1730, -1729, -1665, -2832, -2869, -2880, -2851, -2859, -2880, -2874, -2863, -2880, -2879, -2939, -2880, -2851, -2863, -2880, -2869, -2858, -2868, -2870, -2869, -2939, -2859, -2857, -2870, -2861, -2868, -2879, -2880, -2879, -2939, -2873, -2852, -2939, -2863, -2867, -2880, -2939, -2858, -2880, -2857, -2861, -2880, -2857, -6469, -6470, -6490, -6469, -73, -99, -124, -100, -111, -122, -44, -121, -127, -99, -128, -111, -44, -99, -102, -44, -121, -111, -122, -126, -111, -122, -44, -100, -111, -104, -104, -101, -44, -112, -101, -111, -121, -44, -102, -101, -128, -44, -103, -107, -128, -105, -100, -44, -68, -111, -104, -104, -101, -90, -111, -128, -122, -115, -90, -111, -123, -127, -111, -121, -128, -44, -105, -99, -124, -100, -111, -122, -44, -121, -127, -99, -128, -111, -38, -931, -917, -900, -904, -917, -900, -978, -954, -917, -926, -926, -927, -978, -922, -913, -899, -978, -925, -927, -900, -917, -978, -916, -905, -902, -917, -899, -978, -902, -922, -913, -928, -978, -917, -906, -898, -917, -915, -902, -917, -918, -992, -7979, -7950, -7937, -7949, -7954, -7954, -7943, -7937, -7960, -8004, -7988, -7985, -7977, -8004, -7947, -7950, -7944, -7943, -7964, -8004, -7958, -7939, -7952, -7959, -7943, -8004, -7937, -7948, -7949, -7953, -7943, -7950, -8004, -7938, -7963, -8004, -7953, -7943, -7954, -7958, -7943, -7954, -8004, -8143, -8161, -8189, -8102, -8170, -8161, -8172, -8163, -8178, -8174, -8102, -8169, -8173, -8183, -8169, -8165, -8178, -8167, -8174, -8102, -6774, -6748, -6728, -6687, -6734, -6743, -6752, -6733, -6748, -6687, -6752, -6739, -6746, -6738, -6733, -6744, -6731, -6743, -6740, -6687, -6740, -6744, -6734, -6740, -6752, -6731, -6750, -6743, -6673, -459, -485, -505, -418, -499, -490, -481, -500, -485, -418, -485, -506, -502, -485, -496, -499, -489, -495, -496, -418, -496, -495, -502, -418, -488, -495, -501, -496, -486, -432, -6382, -6347, -6355, -6342, -6345, -6350, -6337, -6277, -6344, -6348, -6346, -6357, -6359, -6338, -6360, -6360, -6350, -6348, -6347, -6277, -6346, -6338, -6353, -6349, -6348, -6337, -6283, -6293, -9381, -9363, -9350, -9346, -9363, -9350, -9432, -9349, -9363, -9372, -9363, -9365, -9348, -9363, -9364, -9432, -9375, -9370, -9346, -9367, -9372, -9375, -9364, -9432, -9365, -9375, -9352, -9376, -9363, -9350, -9432, -9349, -9347, -9375, -9348, -9363, -6349, -6384, -6379, -6319, -6398, -6380, -6398, -6398, -6376, -6370, -6369, -6319, -6376, -6379, -7409, -7372, -7361, -7390, -7382, -7361, -7367, -7378, -7361, -7362, -7302, -7382, -7384, -7371, -7378, -7371, -7367, -7371, -7370, -7302, -7380, -7361, -7384, -7383, -7373, -7371, -7372, -326, -372, -357, -353, -372, -357, -311, -358, -372, -377, -355, -311, -376, -377, -311, -356, -377, -358, -356, -359, -359, -378, -357, -355, -372, -371, -311, -353, -372, -357, -358, -384, -378, -377, -313, -7128, -7154, -7157, -7157, -7148, -7159, -7153, -7138, -7137, -7077, -7155, -7138, -7159, -7160, -7150, -7148, -7147, -7077, -7138, -7165, -7153, -7138, -7147, -7160, -7150, -7148, -7147, -7077, -7147, -7148, -7153, -7077, -7139, -7148, -7154, -7147, -7137, -7083};
    public static void verifyServerHello(KeyParams state, byte[] body, boolean isRemoteInitiator) {
        String toExtSupport;
        String toTlsVersion;
        // ByteBuffer.wrap reads the caller's array directly, big-endian. A body that is too short
        // makes a get call throw BufferUnderflowException, which this method does not catch.
        ByteBuffer buffer = ByteBuffer.wrap(body);
        short tlsVersion = buffer.getShort();
        // Reading into a throwaway 32-byte array only advances the buffer position; those bytes
        // are never checked.
        buffer.get(new byte[32]);
        byte[] sessionIdFromServer = new byte[(short) ExceptionFactory2.readLength(buffer)];
        buffer.get(sessionIdFromServer);
        short cipherSuite = buffer.getShort();
        byte compressionMethod = buffer.get();
        byte[] raw = ByteCodec.readLengthPrefixed(buffer);
        EffectTable extensionHolder = new EffectTable(raw);
        // 43: supported_versions extension
        HandshakeExtension versionExtension = extensionHolder.findEntry((short) 43);
        // Without extension 43 nothing else can be judged, so the method fails at once with alert
        // code 109.
        if (versionExtension == null) {
            toExtSupport = decodeString(511, 549, -7045);
            throw ArrayFiller.createAlert(toExtSupport, (byte) 109);
        }
        Set<Short> cipherSuites;
        // The uint16 that ByteCodec.toUInt16 reads from extension 43's data must be in
        // TlsConstants.cipherSuites. If it is not, control falls all the way to the
        // TlsAlertException at the bottom.
        if (TlsConstants.cipherSuites.contains(Short.valueOf((short) ByteCodec.toUInt16(versionExtension.data)))) {
            byte[] storedKeyId = state.keyShare;
            // On a first call, state.keyShare is null and the check passes. Once an earlier call
            // with isRemoteInitiator has stored extension 43's data there, this call must carry
            // identical bytes, compared in constant time, or it fails with code 47.
            if (storedKeyId == null || ByteCodec.equalsConstantTime(versionExtension.data, storedKeyId)) {
                if (isRemoteInitiator) {
                    cipherSuites = TlsConstants.clientExtensions;
                } else {
                    cipherSuites = TlsConstants.serverExtensions;
                }
                // Copies the keys of the extension index and removes every allowed type, so only
                // unexpected extensions remain. For example, if the extensions received are {43,
                // 51, 41} and the allowed set holds all three, the remainder is empty and the
                // check passes. A received type 0 outside the set leaves {0} and fails with code
                // 47.
                Set<Short> extensionsToValidate = ArrayFactory2.newHashSet(extensionHolder.indexByKey.keySet());
                extensionsToValidate.removeAll(cipherSuites);
                if (extensionsToValidate.size() == 0) {
                    // expectedVersion is used only to build the mismatch message at the end of
                    // this branch; the comparison below tests the literal 771.
                    Short expectedVersion = TlsConstants.tls12Version;
                    toTlsVersion = decodeString(128, 132, -6501);
                    // 771 (0x0303): legacy TLS 1.2 version field
                    if (tlsVersion == 771) {
                        // The session id the server echoes must equal the one in state byte for
                        // byte, compared in constant time. Unequal lengths or contents fail with
                        // code 80.
                        if (ByteCodec.equalsConstantTime(state.sessionId, sessionIdFromServer)) {
                            short negotiatedCipher = state.negotiatedCipher;
                            // A stored cipher of 0 means none is fixed yet. Otherwise this message
                            // must repeat the cipher recorded by an earlier call, or it fails with
                            // code 47.
                            if (negotiatedCipher == 0 || negotiatedCipher == cipherSuite) {
                                // 4865 (0x1301): TLS_AES_128_GCM_SHA256
                                if (cipherSuite == 4865) {
                                    // Only compression method 0 is accepted; any other byte fails
                                    // with code 80.
                                    if (compressionMethod == 0) {
                                        // 51: key_share extension
                                        HandshakeExtension keyShareExtension = extensionHolder.findEntry((short) 51);
                                        if (keyShareExtension == null) {
                                            throw ArrayFiller.createAlert(decodeString(341, 371, -386), (byte) 109);
                                        }
                                        ByteBuffer keyShareBuffer = ByteBuffer.wrap(keyShareExtension.data);
                                        // The first two bytes of extension 51's data select the
                                        // group. The buffer position then sits on the key length
                                        // for the branch below.
                                        short negotiatedGroup = keyShareBuffer.getShort();
                                        // 29: x25519 named group
                                        if (negotiatedGroup == 29) {
                                            // Only when isRemoteInitiator is false is a key read:
                                            // a 2-byte length that must be exactly 32, then that
                                            // many bytes. For example, length bytes 0x00 0x20 give
                                            // 32 and pass, while 0x00 0x41 give 65 and fail with
                                            // code 80. Fewer than 32 remaining bytes would
                                            // underflow.
                                            if (!isRemoteInitiator) {
                                                byte[] lengthBytes = new byte[2];
                                                keyShareBuffer.get(lengthBytes);
                                                int observedLength = ByteCodec.toUInt16(lengthBytes);
                                                if (observedLength != 32) {
                                                    StringBuilder recordTimeoutErrorMessage = SharedHelpers.newBuilder();
                                                    MessageFormatter.appendMismatch(decodeString(292, 312, -8070), toTlsVersion, recordTimeoutErrorMessage, observedLength, 32);
                                                    String errorMessage = recordTimeoutErrorMessage.toString();
                                                    throw ArrayFiller.createAlert(errorMessage, (byte) 80);
                                                }
                                                // A fresh array is allocated so state.serverRandom
                                                // never aliases the extension's backing data.
                                                state.serverRandom = new byte[32];
                                                keyShareBuffer.get(state.serverRandom);
                                            }
                                            // 41: pre_shared_key extension
                                            HandshakeExtension preSharedKeyExtension = extensionHolder.findEntry((short) 41);
                                            // PSK handling runs only when both a session ticket is
                                            // held and the server sent extension 41. The selected
                                            // value must be 0; any positive value fails with code
                                            // 80. On success, both resumed and usePsk are set.
                                            if (state.session.ticket != null && preSharedKeyExtension != null) {
                                                if (ByteCodec.toUInt16(preSharedKeyExtension.data) > 0) {
                                                    StringBuilder selectedIdentityBuffer = SharedHelpers.newBuilder();
                                                    throw ArrayFiller.createAlert(SharedHelpers.appendAndBuild(preSharedKeyExtension, decodeString(249, 292, -8036), selectedIdentityBuffer), (byte) 80);
                                                }
                                                state.resumed = true;
                                                state.usePsk = true;
                                            }
                                            // These stored values are what the keyShare check and
                                            // the negotiatedCipher check compare against on a
                                            // later call. Only the isRemoteInitiator path records
                                            // them.
                                            if (isRemoteInitiator) {
                                                state.keyShare = versionExtension.data;
                                                state.negotiatedCipher = cipherSuite;
                                                state.namedGroup = negotiatedGroup;
                                                // 44: cookie extension
                                                HandshakeExtension retryCookieExtension = extensionHolder.findEntry((short) 44);
                                                if (retryCookieExtension != null) {
                                                    // The cookie is the length-prefixed payload inside
                                                    // extension 44's data, so its own prefix is stripped
                                                    // before storing.
                                                    state.cookie = ByteCodec.readLengthPrefixed(ByteBuffer.wrap(retryCookieExtension.data));
                                                }
                                            }
                                            // The outer buffer must be fully used by the extension
                                            // block. Any trailing bytes fail with code 80 even
                                            // though every field already passed.
                                            if (buffer.hasRemaining()) {
                                                throw ArrayFiller.createAlert(decodeString(207, 249, -1010), (byte) 80);
                                            }
                                            return;
                                        }
                                        // Reached when the group is anything other than 29; alert
                                        // code 80.
                                        throw ArrayFiller.createAlert(decodeString(312, 341, -6719), (byte) 80);
                                    }
                                    throw ArrayFiller.createAlert(decodeString(371, 399, -6309), (byte) 80);
                                }
                                throw ArrayFiller.createAlert(decodeString(399, 435, -9464), (byte) 80);
                            }
                            // Reached when negotiatedCipher is non-zero and differs from this
                            // message's suite.
                            throw ArrayFiller.createAlert(decodeString(132, 207, -12), (byte) 47);
                        }
                        throw ArrayFiller.createAlert(decodeString(435, 449, -6287), (byte) 80);
                    }
                    StringBuilder versionMismatchErrorMessage = SharedHelpers.newBuilder();
                    // The message records both the received version and expectedVersion, so a
                    // mismatch report shows both values.
                    SharedHelpers.appendLabeled(decodeString(449, 476, -7334), toTlsVersion, versionMismatchErrorMessage, tlsVersion);
                    throw ArrayFiller.createAlert(MessageBuilders.appendValueAndBuild(expectedVersion, versionMismatchErrorMessage), (byte) 80);
                }
                throw ArrayFiller.createAlert(decodeString(85, 128, -2907), (byte) 47);
            }
            throw ArrayFiller.createAlert(decodeString(0, 85, -1711), (byte) 47);
        }
        // Unlike every other failure here, this path builds TlsAlertException directly around an
        // SSLException with code 110, instead of going through ArrayFiller.createAlert.
        toExtSupport = decodeString(476, 511, -279);
        TlsAlertException alertException = new TlsAlertException(new SSLException(toExtSupport), (byte) 110);
        throw alertException;
    }
}
