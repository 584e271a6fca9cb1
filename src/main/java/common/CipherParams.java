package common;

/**
 * Parameters that set up a cipher or a MAC: a key, or a key with its nonce.
 */
public interface CipherParams {
}
