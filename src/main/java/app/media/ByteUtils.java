package app.media;

import org.bouncycastle.crypto.PBEParametersGenerator;

/** Byte conversions of text. */
public final class ByteUtils {
    /** The characters as UTF-8 bytes, as Bouncy Castle's PBEParametersGenerator encodes a PKCS #5 password. */
    public static byte[] toBytes(char[] chars) {
        return PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(chars);
    }
}
