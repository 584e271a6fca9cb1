package app.media;

/** Base64 text of a challenge, as the request options print it: URL-safe, without padding or line breaks. */
public final class Base64Pair {
    private Base64Pair() {
    }

    public static String encode(byte[] bytes) {
        return Base64TextUtils.encode(bytes);
    }
}
