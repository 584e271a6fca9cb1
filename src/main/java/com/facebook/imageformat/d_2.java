package com.facebook.imageformat;

import java.io.IOException;
import java.io.InputStream;

/**
 * The image decoder's format sniffing, which the shrinker merged into this class.
 */
public final class d_2 {
    private d_2() {
    }

    // The format of the image that the stream holds, read from its first bytes.
    public static ImageFormat a(InputStream inputStream) throws IOException {
        return ImageFormatChecker.getImageFormat(inputStream);
    }
}
