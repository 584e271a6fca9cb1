package app.media;

/**
 * PBKDF1 (PKCS #5 v1.5): the hasher's digest of the password and salt, digested again for each further iteration;
 * the key (and IV) are cut from that one digest, which must be long enough.
 */
public final class SimpleEngine extends CipherEngine {
    public Hasher hasher;

    @Override
    public byte[] derive(int length, int purpose) {
        int size = this.hasher.getDigestSize();
        if (length > size) {
            throw StringUtils2.invalidArgument("PBKDF1 can derive at most " + size + " bytes with " + this.hasher.describe());
        }
        byte[] digest = new byte[size];
        this.hasher.update(this.key, 0, this.key.length);
        this.hasher.update(this.salt, 0, this.salt.length);
        this.hasher.doFinal(digest, 0);
        for (int i = 1; i < this.iterations; i++) {
            this.hasher.update(digest, 0, size);
            this.hasher.doFinal(digest, 0);
        }
        return java.util.Arrays.copyOf(digest, length);
    }
}
