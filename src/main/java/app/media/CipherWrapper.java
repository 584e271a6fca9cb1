package app.media;

/**
 * The PKCS #12 key derivation (RFC 7292, appendix B.2) over its hasher (cipher): blockSize is the hasher's output
 * size (u) and extra its input block length (v); the key (purpose 1) and the IV (purpose 2) are derived apart.
 */
public final class CipherWrapper extends CipherEngine {
    public Hasher cipher;
    public int blockSize;
    public int extra;

    @Override
    public boolean splitsOneOutput() {
        return false;
    }

    @Override
    public byte[] derive(int length, int purpose) {
        int u = this.blockSize;
        int v = this.extra;
        byte[] diversifier = new byte[v];
        java.util.Arrays.fill(diversifier, (byte) purpose);
        byte[] salt = fill(this.salt, v);
        byte[] password = fill(this.key, v);
        byte[] input = new byte[salt.length + password.length];
        System.arraycopy(salt, 0, input, 0, salt.length);
        System.arraycopy(password, 0, input, salt.length, password.length);
        byte[] out = new byte[length];
        byte[] hash = new byte[u];
        byte[] b = new byte[v];
        for (int offset = 0; offset < length; offset += u) {
            this.cipher.update(diversifier, 0, v);
            this.cipher.update(input, 0, input.length);
            this.cipher.doFinal(hash, 0);
            for (int i = 1; i < this.iterations; i++) {
                this.cipher.update(hash, 0, u);
                this.cipher.doFinal(hash, 0);
            }
            System.arraycopy(hash, 0, out, offset, Math.min(u, length - offset));
            for (int i = 0; i < v; i++) {
                b[i] = hash[i % u];
            }
            // Each v-byte block of the input becomes (block + b + 1) mod 2^(8v).
            for (int start = 0; start < input.length; start += v) {
                int carry = 1;
                for (int i = v - 1; i >= 0; i--) {
                    int sum = (input[start + i] & 0xFF) + (b[i] & 0xFF) + carry;
                    input[start + i] = (byte) sum;
                    carry = sum >>> 8;
                }
            }
        }
        return out;
    }

    /** The bytes repeated to the next multiple of v (none when there are none). */
    private static byte[] fill(byte[] bytes, int v) {
        if (bytes == null || bytes.length == 0) {
            return new byte[0];
        }
        byte[] out = new byte[v * ((bytes.length + v - 1) / v)];
        for (int i = 0; i < out.length; i++) {
            out[i] = bytes[i % bytes.length];
        }
        return out;
    }
}
