package app.media;

/** Base64 text of key bytes, as the credential values print them: URL-safe, without padding or line breaks. */
public final class Base64Encoder2 {
    private Base64Encoder2() {
    }

    public static String encode(byte[] bytes) {
        return Base64Encoder3.encode(bytes);
    }
}
