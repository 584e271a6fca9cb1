package common;

/**
 * Cipher parameters together with the nonce (IV) to start the cipher with.
 */
public final class IvParams implements CipherParams {
    public final CipherParams params;
    public final byte[] iv;

    public IvParams(CipherParams params, byte[] iv) {
        this.params = params;
        this.iv = iv.clone();
    }
}
