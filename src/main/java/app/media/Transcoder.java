package app.media;

import android.graphics.ColorSpace;

import java.io.OutputStream;

/** Re-encodes an encoded image into another form, written to a stream. */
public interface Transcoder {
    /** Whether transcoding this image is worth it. */
    boolean canTranscode(EncodedImage2 image);

    /** Whether images of this format can be read. */
    boolean canTranscodeFormat(Token format);

    /** The transcoder's name. */
    String getIdentifier();

    /** Writes the image, turned as the rotation options say, to output; the result names the format written and how it went. */
    ResourceHandle transcodeJpeg(ColorSpace colorSpace, Status4 rotationOptions, EncodedImage2 image, OutputStream output);
}
