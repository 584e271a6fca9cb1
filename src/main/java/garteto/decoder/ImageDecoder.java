/*
 * Routes an encoded image to a decoder in a fixed priority: a custom decoder from the options
 * comes first, then a decoder looked up by image format in decoderMap, then the inner
 * FormatDispatcher. The dispatcher branches on JPEG, GIF, animated WebP, unknown and all other
 * formats. When the image carries no usable format, decode detects it from the input stream and
 * stores it on the image before the lookup. Static results wrap a SharedReference from
 * bitmapFactory, which is closed in a finally block after the image object is built.
 */
package garteto.decoder;

import android.graphics.Bitmap;

import com.facebook.common.internal.Throwables;
import com.facebook.imagepipeline.decoder.DecodeException;
import com.facebook.imagepipeline.image.EncodedImage;

import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

import garteto.image.DecodedImage;
import garteto.image.ImmutableQuality;
import garteto.image.ResultSink;
import garteto.image.StaticBitmapImage;
import garteto.options.DecodeOptions;
import garteto.platform.PlatformDecoder;
import garteto.references.SharedReference;

public final class ImageDecoder
  implements ImageDecodeStep
{
  public final ImageDecodeStep primaryDecoder;
  public final ImageDecodeStep animatedDecoder;
  public final PlatformDecoder bitmapFactory;
  /**
   * A raw map from ImageFormat to ImageDecodeStep; it may be null, in which case the format lookup
   * is skipped.
   */
  public final HashMap decoderMap;
  public final FormatDispatcher formatDispatcher;

  public ImageDecoder(ImageDecodeStep primaryDecoder, ImageDecodeStep animatedDecoder, PlatformDecoder bitmapFactory, HashMap decoderMap)
  {
    // The dispatcher is an inner instance because it reads this decoder's primaryDecoder,
    // animatedDecoder and bitmapFactory.
    formatDispatcher = new FormatDispatcher();
    this.primaryDecoder = primaryDecoder;
    this.animatedDecoder = animatedDecoder;
    this.bitmapFactory = bitmapFactory;
    this.decoderMap = decoderMap;
  }

  @Override
  public final DecodedImage decode(EncodedImage encodedImage, int length, ResultSink resultSink, DecodeOptions options)
  {
    ImageDecodeStep customDecoder = options.customDecoder;
    if (customDecoder != null) {
      return customDecoder.decode(encodedImage, length, resultSink, options);
    }
    ImageFormat localFormat = encodedImage.getImageFormat();
    // Detection runs only for a missing or UNKNOWN format. With no input stream the format stays
    // unchanged, so the dispatcher later throws for UNKNOWN or, for null, falls through to
    // decodeBitmap.
    if ((localFormat == null) || (localFormat == ImageFormat.UNKNOWN)) {
      InputStream inputStream = encodedImage.getInputStream();
      if (inputStream != null) {
        try {
          localFormat = ImageFormatChecker.getImageFormat(inputStream);
        }
        catch (IOException e) {
          // Throwables.propagate rethrows the IOException as an unchecked exception, so the throw
          // after it only ends the branch and is not reached.
          Throwables.propagate(e);
          throw null;
        }
        // Storing the detected format matters because FormatDispatcher reads getImageFormat again
        // rather than using localFormat.
        encodedImage.setImageFormat(localFormat);
      }
    }

    if (decoderMap != null) {
      // A miss, including a null key when detection could not run, falls through to the
      // dispatcher.
      ImageDecodeStep formatDecoder = (ImageDecodeStep) decoderMap.get(localFormat);
      if (formatDecoder != null) {
        return formatDecoder.decode(encodedImage, length, resultSink, options);
      }
    }

    return formatDispatcher.decode(encodedImage, length, resultSink, options);
  }

  public final StaticBitmapImage decodeBitmap(EncodedImage encodedImage, DecodeOptions options)
  {
    Bitmap.Config bitmapConfig = options.bitmapConfig;

    // The reference is closed in the finally block whether building the result succeeds or throws.
    SharedReference imageReference = bitmapFactory.decode(encodedImage, bitmapConfig);
    try {
      StaticBitmapImage result = new StaticBitmapImage(imageReference, ImmutableQuality.FULL_QUALITY, encodedImage.getRotationAngle(), encodedImage.getExifOrientation());
      // The extra is written, always as FALSE, only when the shared supportedExtraKeys set
      // contains the key, so results carry no keys outside that set.
      HashSet extraKeys = DecodedImage.supportedExtraKeys;
      String key = decodeString(0, 10, 3493);
      if (extraKeys.contains(key)) {
        result.extras.put(key, Boolean.FALSE);
      }
      return result;
    }
    finally
    {
      imageReference.close();
    }
  }

  private static short[] encodedStrings = {
    3532, 3542, 3578, 3543, 3530, 3536, 3531, 3521, 3520, 3521
  };

  // XOR-decodes the slice [start, end) of encodedStrings with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encodedStrings[start + index] ^ key);
    }
    return new String(chars);
  }

  // Picks the decoding path by the image format once no custom or mapped decoder applies.
  final class FormatDispatcher implements ImageDecodeStep
  {
    @Override
    public final DecodedImage decode(EncodedImage encodedImage, int length, ResultSink resultSink, DecodeOptions options) {
      // JPEG goes through decodeJpeg with the length argument and passes resultSink as the
      // quality, whereas decodeBitmap always records FULL_QUALITY.
      if (encodedImage.getImageFormat() == DefaultImageFormats.JPEG) {
        Bitmap.Config bitmapConfig = options.bitmapConfig;
        SharedReference imageReference = bitmapFactory.decodeJpeg(encodedImage, bitmapConfig, length);
        try {
          DecodedImage result = new StaticBitmapImage(imageReference, resultSink, encodedImage.getRotationAngle(), encodedImage.getExifOrientation());
          HashSet extraKeys = DecodedImage.supportedExtraKeys;
          String key = decodeString(0, 10, 6253);
          if (extraKeys.contains(key)) {
            result.extras.put(key, Boolean.FALSE);
          }
          return result;
        } finally {
          imageReference.close();
        }
      }
      if (encodedImage.getImageFormat() == DefaultImageFormats.GIF) {
        // A width or height of -1 makes GIF decoding throw before any decoder runs. Otherwise
        // primaryDecoder handles the image, or decodeBitmap does when primaryDecoder is null.
        if ((encodedImage.getWidth() == -1) || (encodedImage.getHeight() == -1)) {
          throw new DecodeException(decodeString(10, 44, 7020), encodedImage);
        }
        return primaryDecoder != null ? primaryDecoder.decode(encodedImage, length, resultSink, options) : decodeBitmap(encodedImage, options);
      }
      if (encodedImage.getImageFormat() == DefaultImageFormats.WEBP_ANIMATED) {
        // Animated WebP has no fallback, so a null animatedDecoder always ends in a
        // DecodeException.
        if (animatedDecoder == null) {
          throw new DecodeException(decodeString(44, 77, 2599), encodedImage);
        }
        return animatedDecoder.decode(encodedImage, length, resultSink, options);
      }
      if (encodedImage.getImageFormat() == ImageFormat.UNKNOWN) {
        throw new DecodeException(decodeString(77, 97, 3205), encodedImage);
      }
      // Every other format, including a null one, goes through the platform bitmap decode with the
      // configured Bitmap.Config.
      return decodeBitmap(encodedImage, options);
    }

    /**
     * This is a separate instance table. Calls to decodeString inside this class resolve to the
     * inner method, so their slices index this array rather than the outer one.
     */
    private final short[] encodedStrings = {
      6148, 6174, 6194, 6175, 6146, 6168, 6147, 6153, 6152, 6153,
      6917, 6913, 6925, 6923, 6921, 6988, 6939, 6917, 6920, 6936,
      6916, 6988, 6915, 6942, 6988, 6916, 6921, 6917, 6923, 6916,
      6936, 6988, 6917, 6943, 6988, 6917, 6914, 6927, 6915, 6942,
      6942, 6921, 6927, 6936, 2662, 2633, 2638, 2634, 2630, 2643,
      2626, 2627, 2567, 2672, 2626, 2629, 2679, 2567, 2644, 2642,
      2647, 2647, 2632, 2645, 2643, 2567, 2633, 2632, 2643, 2567,
      2644, 2626, 2643, 2567, 2642, 2647, 2566, 3312, 3307, 3310,
      3307, 3306, 3314, 3307, 3237, 3308, 3304, 3300, 3298, 3296,
      3237, 3299, 3306, 3319, 3304, 3300, 3313
    };

    // XOR-decodes the slice [start, end) of this dispatcher's encodedStrings with the given key.
    private String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
        chars[index] = (char) (encodedStrings[start + index] ^ key);
      }
      return new String(chars);
    }
  }
}
