package app.media;

import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * A crypto object to ask the biometric manager about: an AES cipher over a key kept in the Android key store.
 */
public final class CryptoObjectUtils {
    private static final String KEY_NAME = "biometric_probe_key";

    private CryptoObjectUtils() {
    }

    /** A cipher set to encrypt with the key store's probe key, or null where the key store cannot give one. */
    public static Cipher createCryptoObject() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** The framework's crypto object over the cipher; null for no cipher. */
    public static BiometricPrompt.CryptoObject toPlatformCryptoObject(Cipher cipher) {
        return cipher == null ? null : new BiometricPrompt.CryptoObject(cipher);
    }
}
