package app.media;

import org.bouncycastle.crypto.params.KeyParameter;

/**
 * PBKDF2 (PKCS #5 v2.0) over its HMAC: block i is the XOR of U1 = HMAC(salt, i) and each Un = HMAC(Un-1), for as many
 * blocks as the length needs; buffer holds the running U.
 */
public final class StreamEngine extends CipherEngine {
    public MacHasher mac;
    public byte[] buffer;

    public StreamEngine(int kind) {
    }

    @Override
    public byte[] derive(int length) {
        int size = this.mac.macSize;
        int blocks = (length + size - 1) / size;
        byte[] out = new byte[blocks * size];
        this.mac.init(new KeyParameter(this.key));
        for (int block = 1; block <= blocks; block++) {
            byte[] index = {(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block};
            this.mac.update(this.salt, 0, this.salt.length);
            this.mac.update(index, 0, 4);
            this.mac.doFinal(this.buffer, 0);
            int offset = (block - 1) * size;
            System.arraycopy(this.buffer, 0, out, offset, size);
            for (int i = 1; i < this.iterations; i++) {
                this.mac.update(this.buffer, 0, size);
                this.mac.doFinal(this.buffer, 0);
                for (int j = 0; j < size; j++) {
                    out[offset + j] ^= this.buffer[j];
                }
            }
        }
        return java.util.Arrays.copyOf(out, length);
    }
}
