package app.media;

import java.io.IOException;

/**
 * A binary-to-text encoding in the manner of RFC 4648: bytes in groups, each group as characters of an
 * Alphabet.
 */
public abstract class BaseEncoding {
    /** Hexadecimal, upper-case, without padding. */
    public static final BaseEncoding BASE16 = new PaddedEncoding(new Alphabet("base16()", "0123456789ABCDEF".toCharArray()), null);

    /** Appends the characters of one group: length bytes of input from offset. */
    public abstract void encodeTo(Appendable output, byte[] input, int offset, int length) throws IOException;
}
