/*
 * Decodes an encoded image into a Bitmap, possibly downsampled, corrects its orientation with a
 * Matrix, and writes it to the caller's stream as JPEG. canTranscode and doTranscode use the same
 * sample-size computation, so an image is claimed only when sampling is enabled and that
 * computation yields more than 1. Each failure path closes the input stream and returns a handle
 * with the image's own format and status 2. Success returns the JPEG format with status 0 when
 * sampled and 1 otherwise.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;

import java.io.OutputStream;

/**
 * Decodes an encoded image and re-encodes it as JPEG, applying sampling and orientation.
 */
public final class BitmapJpegTranscoder implements Transcoder {
  /**
   * Character table read by decode; each call picks a slice by start and end indexes with its own
   * key, so the slices and keys must stay in step with this table.
   */
  private static short[] encoded = {3561, 3539, 3543, 3530, 3542, 3551, 3571, 3543, 3547, 3549, 3551, 3566, 3528,
      3547, 3540, 3529, 3545, 3541, 3550, 3551, 3528, 10145, 10139, 10138, 10179, 10145, 10120, 10179, 10147,
      10123, 10115, 10113, 10140, 10135, 10190, 10122, 10139, 10140, 10119, 10112, 10121, 10190, 10138, 10140,
      10127, 10112, 10141, 10125, 10113, 10122, 10123, 5862, 5852, 5848, 5829, 5849, 5840, 5884, 5848, 5844,
      5842, 5840, 5857, 5831, 5844, 5851, 5830, 5846, 5850, 5841, 5840, 5831, 779, 807, 829, 804, 812, 806, 879,
      828, 872, 812, 813, 811, 807, 812, 813, 872, 828, 800, 813, 872, 781, 806, 811, 807, 812, 813, 812, 769,
      805, 809, 815, 813, 872, 769, 806, 824, 829, 828, 795, 828, 826, 813, 809, 805, 872, 873, 872};

  public final boolean allowSampling;

  // XOR-decodes the slice [start, end) of the string table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  public BitmapJpegTranscoder(boolean allowSampling) {
    this.allowSampling = allowSampling;
  }

  @Override
  public boolean canTranscode(EncodedImage2 image) {
    // Example: with sampling allowed and a computed sample size of 1 this returns false; a size of
    // 2 or more returns true.
    return allowSampling
        && JpegSampleSizeCalculator.computeSampleSize(image, 2048) > 1;
  }

  @Override
  public boolean canTranscodeFormat(Token format) {
    return format == KnownImageFormats.JPEG_GENERIC
        || format == KnownImageFormats.JPEG;
  }

  @Override
  public String getIdentifier() {
    return decode(0, 21, 3514);
  }

  private ResourceHandle doTranscode(
      ColorSpace colorSpace,
      Status4 rotationOptions,
      EncodedImage2 image,
      OutputStream output) {
    final String message = decode(21, 51, 10222);
    final String tag = decode(51, 72, 5813);

    final int sampleSize;
    // Sampling disabled forces a sample size of 1, which also makes a successful result carry
    // status 1 rather than 0.
    if (!allowSampling) {
      sampleSize = 1;
    } else {
      sampleSize = JpegSampleSizeCalculator.computeSampleSize(
          image, 2048);
    }
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sampleSize;
    // inPreferredColorSpace exists only from API 26 (O), so older devices and a null colorSpace
    // keep the decoder's default.
    if (colorSpace != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      options.inPreferredColorSpace = colorSpace;
    }
    final Bitmap source;
    try {
      source = BitmapFactory.decodeStream(
          image.getInputStream(),
          null,
          options);
    } catch (OutOfMemoryError e) {
      FailureLogger.logException(tag, message, e);
      EncodedImage2.closeInputStream(image);
      final Token imageFormat = image.imageFormat;
      SharedChecks.checkNonNull(imageFormat);
      return new ResourceHandle(imageFormat, 2);
    }
    // BitmapFactory returns null when the stream can't be decoded; this is logged as a warning and
    // ends like the out-of-memory case.
    if (source == null) {
      FailureLogger.logWarning(
          tag,
          decode(72, 119, 840));
      EncodedImage2.closeInputStream(image);
      final Token imageFormat = image.imageFormat;
      SharedChecks.checkNonNull(imageFormat);
      return new ResourceHandle(imageFormat, 2);
    }
    final ExifOrientationTag orientationTag = ExifOrientation.ORIENTATION_TAG;
    EncodedImage2.closeInputStream(image);
    Matrix matrix = null;
    // With an EXIF orientation, only the flip and transpose cases build a matrix and any other
    // value leaves it null. Without one, a plain rotation from getRotation is used.
    if (ExifSupport.hasOrientation(orientationTag, image.exifOrientation)) {
      final int orientation = ExifOrientation.getTagRotation(rotationOptions, image);
      matrix = Factories.newMatrix();
      switch (orientation) {
        case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
          matrix.setScale(-1F, 1F);
          break;
        // Rotate by -90 degrees, then mirror across the vertical axis by negating x.
        case ExifInterface.ORIENTATION_TRANSVERSE:
          matrix.setRotate(-90F);
          matrix.postScale(-1F, 1F);
          break;
        case ExifInterface.ORIENTATION_FLIP_VERTICAL:
          matrix.setRotate(180F);
          matrix.postScale(-1F, 1F);
          break;
        case ExifInterface.ORIENTATION_TRANSPOSE:
          matrix.setRotate(90F);
          matrix.postScale(-1F, 1F);
          break;
        default:
          // Orientation needs no transformation.
          matrix = null;
      }
    } else {
      final int rotation = ExifOrientation.getRotation(rotationOptions,
          image);
      if (rotation != 0) {
        matrix = Factories.newMatrix();
        matrix.setRotate(rotation);
      }
    }
    Bitmap result = source;
    try {
      if (matrix != null) {
        // createBitmap returns a transformed copy with filtering off; without a matrix, the
        // decoded bitmap itself is compressed.
        result = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
            source.getHeight(), matrix, false);
      }
      final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
      // Quality 85 on the 0 to 100 JPEG scale; example: a sample size of 4 gives status 0, a size
      // of 1 gives status 1.
      result.compress(format, 85, output);
      return new ResourceHandle(formatOf(format), (sampleSize > 1) ?
          0 : 1);
    } catch (OutOfMemoryError e) {
      FailureLogger.logException(tag, message, e);
      EncodedImage2.closeInputStream(image);
      final Token imageFormat = image.imageFormat;
      SharedChecks.checkNonNull(imageFormat);
      return new ResourceHandle(imageFormat, 2);
    } finally {
      // Runs on every exit from the try block, including the OutOfMemoryError path, so bitmap
      // memory is released before returning.
      result.recycle();
      source.recycle();
    }
  }

  @Override
  public ResourceHandle transcodeJpeg(
      ColorSpace colorSpace,
      Status4 rotationOptions,
      EncodedImage2 image,
      OutputStream output
  ) {
    return doTranscode(colorSpace, rotationOptions, image, output);
  }

  /**
   * The three listed formats map one to one to their tokens; any other value falls back to JPEG.
   */
  private static Token formatOf(final Bitmap.CompressFormat format) {
    switch (format) {
      case JPEG:
        return KnownImageFormats.JPEG;
      case PNG:
        return KnownImageFormats.PNG;
      case WEBP:
        return KnownImageFormats.WEBP;
    }
    return KnownImageFormats.JPEG;
  }
}
