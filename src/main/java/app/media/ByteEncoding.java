package app.media;

import com.google.common.io.BaseEncoding;

/** A text encoding of bytes; BASE16 writes each byte as two hex digits. */
public final class ByteEncoding {
    public static final ByteEncoding BASE16 = new ByteEncoding(BaseEncoding.base16());

    public final BaseEncoding encoding;

    public ByteEncoding(BaseEncoding encoding) {
        this.encoding = encoding;
    }
}
