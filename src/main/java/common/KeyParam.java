package common;

/**
 * A secret key given to a cipher or a MAC.
 */
public final class KeyParam implements CipherParams {
    public final byte[] key;

    public KeyParam(byte[] key) {
        this.key = key.clone();
    }
}
