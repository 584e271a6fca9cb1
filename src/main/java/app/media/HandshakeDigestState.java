/*
 * Keeps a running MessageDigest plus a snapshot of its state from just before the latest update,
 * so a caller can read the hash both with and without the last chunk. update clones digest into
 * savedDigest and then feeds the data into digest. The two peek methods finish a clone, so neither
 * stored digest is reset. digest must be set before any call, and within this class savedDigest is
 * assigned only by update.
 */
package app.media;

import java.security.MessageDigest;

public final class HandshakeDigestState {
    private static short[] ENCODED = {-1401, -1371, -1366, -1366, -1365, -1360, -1308, -1371, -1376, -1376, -1308, -1366,
            -1359, -1368, -1368, -1308, -1360, -1354, -1371, -1366, -1353, -1369, -1354, -1363, -1356, -1360, -1302};
    public MessageDigest digest;
    public MessageDigest savedDigest;

    // Decodes the slice [start, end) of ENCODED by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int n = 0; n < end - start; n++) {
            chars[n] = (char) (ENCODED[start + n] ^ key);
        }
        return new String(chars);
    }

    public void update(byte[] data) {
        if (data == null) {
            throw ArrayFiller.nullArgument(decode(0, 27, -1340), (byte) 80);
        }
        MessageDigest current;
        try {
            current = this.digest;
            // The clone is taken before current.update, which is what keeps this data out of
            // savedDigest; swapping the two steps would make both digests equal.
            this.savedDigest = (MessageDigest) current.clone();
        } catch (CloneNotSupportedException e) {
            throw ArrayFiller.wrapCloneFailure(e);
        }
        current.update(data);
    }

    public byte[] peekDigest() {
        try {
            // digest() finishes and resets the object it is called on, so finishing a clone leaves
            // the running state able to take more updates.
            return ((MessageDigest) this.digest.clone()).digest();
        } catch (CloneNotSupportedException e) {
            throw AndroidUtils.wrapTlsAlertException(e);
        }
    }

    public byte[] peekSavedDigest() {
        try {
            return ((MessageDigest) this.savedDigest.clone()).digest();
        } catch (CloneNotSupportedException e) {
            throw AndroidUtils.wrapTlsAlertException(e);
        }
    }
}
