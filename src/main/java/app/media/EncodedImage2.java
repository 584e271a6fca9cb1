package app.media;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image still in its encoded bytes, with what its header tells: format, size and EXIF
 * orientation (1, normal, until parseMetadata reads it). Streams are opened over the bytes.
 */
public final class EncodedImage2 {
    public final InputStreamHolder bufferRef;
    public Token imageFormat = Token.EMPTY;
    public int width = -1;
    public int height = -1;
    public int exifOrientation = ExifInterface.ORIENTATION_NORMAL;
    private InputStream openStream;

    /** Takes a reference of its own to the bytes; the caller still closes the one it passed. */
    public EncodedImage2(InputStreamHolder bufferRef) {
        this.bufferRef = bufferRef != null ? bufferRef.cloneRef() : null;
    }

    public EncodedImage2(byte[] bytes) {
        this.bufferRef = InputStreamHolder.of(bytes);
    }

    private byte[] bytes() {
        return (byte[]) bufferRef.get();
    }

    public InputStream getInputStream() {
        openStream = new ByteArrayInputStream(bytes());
        return openStream;
    }

    public boolean isValid() {
        return bufferRef != null && bufferRef.isValid();
    }

    /** A copy that shares the bytes and what was read of them. */
    public EncodedImage2 cloneImage() {
        EncodedImage2 copy = new EncodedImage2(bufferRef);
        copy.imageFormat = imageFormat;
        copy.width = width;
        copy.height = height;
        copy.exifOrientation = exifOrientation;
        return copy;
    }

    /** Reads the format, the size and, for JPEG, the EXIF orientation from the bytes. */
    public void parseMetadata() {
        imageFormat = KnownImageFormats.detect(bytes());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes(), 0, bytes().length, bounds);
        width = bounds.outWidth;
        height = bounds.outHeight;
        if (imageFormat == KnownImageFormats.JPEG) {
            try {
                exifOrientation = new ExifInterface(new ByteArrayInputStream(bytes()))
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
                exifOrientation = ExifInterface.ORIENTATION_NORMAL;
            }
        }
    }

    /** Closes the stream last opened on the image, if any. */
    public static void closeInputStream(EncodedImage2 image) {
        if (image != null && image.openStream != null) {
            try {
                image.openStream.close();
            } catch (IOException ignored) {
            }
            image.openStream = null;
        }
    }

    /** Closes the image's stream and its reference to the bytes. */
    public void close() {
        closeInputStream(this);
        if (bufferRef != null) {
            bufferRef.close();
        }
    }
}
