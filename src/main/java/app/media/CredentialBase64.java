package app.media;

/** Base64 text of key bytes, as the credential values print them: URL-safe, without padding or line breaks. */
public final class CredentialBase64 {
    private CredentialBase64() {
    }

    public static String encode(byte[] bytes) {
        return Base64TextUtils.encode(bytes);
    }
}
