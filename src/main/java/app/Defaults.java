package app;

import java.util.Base64;

/**
 * The default way of writing the scalars that JSON has no type for: bytes as Base64 text.
 */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }

    public String bytesToText(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public String toString() {
        return "Defaults";
    }
}
