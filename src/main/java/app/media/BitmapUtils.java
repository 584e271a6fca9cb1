/*
 * Sizes bitmap memory and reads image dimensions without decoding pixels. getBytesPerPixel maps a
 * Bitmap.Config to a byte width, and getByteCount checks the dimensions, multiplies them by that
 * width and rejects totals that would not fit in an int. decodeImageSize runs a bounds-only decode
 * and borrows its temporary buffer from a lazily created pool. It returns the buffer to the pool
 * in a finally block, so the pool is refilled even when decoding throws.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.Build;

import androidx.core.util.Pools;

import java.io.InputStream;
import java.nio.ByteBuffer;
import kotlin.Lazy;

public abstract class BitmapUtils {

  /**
   * Created on first getValue; decodeImageSize acquires a buffer from this pool and releases it
   * afterwards.
   */
  public static final Lazy bufferPool =
      LazyFactory.of(PoolFactory.INSTANCE);

  public static final int getBytesPerPixel(Bitmap.Config config) {
    // Switches on the case number from a generated switch map rather than on the enum ordinal:
    // case 1 gives 4 bytes, 2 gives 1, 3 and 4 give 2, 5 gives 8, and 6 and 7 give 4. Any unmapped
    // config throws.
    switch (ExceptionFactory2.ordinalOf(config, ConfigSwitchMap.$SwitchMap$android$graphics$Bitmap$Config)) {
      case 1:
        return 4;
      case 2:
        return 1;
      case 3:
      case 4:
        return 2;
      case 5:
        return 8;
      case 6:
      case 7:
        return 4;
      default:
        throw Errors.newError(decodeString(0, 43, -2949));
    }
  }

  public static final int getByteCount(
      Bitmap.Config config,
      int width,
      int height) {
    // Zero and negative sizes are rejected, with the bad value in the message, before any
    // multiplication.
    if (width <= 0) {
      StringBuilder sb = SharedHelpers.newBuilder();
      throw ValueUtil.buildException(decodeString(130, 159, -7716), sb, width);
    }
    if (height <= 0) {
      StringBuilder sb = SharedHelpers.newBuilder();
      throw ValueUtil.buildException(decodeString(99, 130, -2559), sb, height);
    }

    int bytesPerPixel = getBytesPerPixel(config);
    // The cast makes this a long multiplication, so the pixel count itself cannot wrap.
    long pixelCount = (long) width * height;
    // Computed before the check, so this value may already be wrapped; in that case it is used
    // only in the error message.
    int byteCount = (int) (pixelCount * bytesPerPixel);

    // The pixel count is a long, so comparing it against the int limit catches a multiplication
    // that would overflow. Throwing here keeps a wrapped size from reaching an allocation.
    if (pixelCount > Integer.MAX_VALUE / bytesPerPixel) {
      // Example: 30000 by 30000 at 4 bytes per pixel gives 900,000,000 pixels, which exceeds
      // 2147483647 / 4 = 536,870,911, so this branch throws.
      StringBuilder sb = SharedHelpers.newBuilder();
      sb.append(decodeString(43, 67, -5480));
      sb.append(byteCount);
      sb.append(decodeString(67, 76, -1477));
      sb.append(width);
      sb.append(decodeString(76, 86, -4536));
      sb.append(height);
      throw ErrorMessageStrings.formatWithValue(
          decodeString(86, 99, -3385), sb, bytesPerPixel);
    }

    return byteCount;
  }

  public static final ImageSize decodeImageSize(InputStream stream) {
    if (stream == null) {
      throw Booleans.nullArgument();
    }

    // acquire returns null when the pool is empty; a fresh 16 KiB heap buffer is then made, and
    // array() needs that heap backing.
    ByteBuffer buffer = (ByteBuffer) ((Pools.SimplePool) bufferPool.getValue()).acquire();
    if (buffer == null) {
      buffer = ByteBuffer.allocate(16 * 1024);
      SharedChecks.requireNonNull(buffer);
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With bounds-only decoding, no pixel memory is allocated and only the out fields of options
    // are filled.
    options.inJustDecodeBounds = true;
    try {
      options.inTempStorage = buffer.array();
      // The return value is ignored; if decoding fails, Android sets outWidth and outHeight to -1.
      BitmapFactory.decodeStream(stream, null, options);
      // Android API level 26 introduced outColorSpace, so on older devices the color space stays
      // null.
      int border = 26;
      ColorSpace colorSpace = null;
      if (Build.VERSION.SDK_INT >= border) {
        colorSpace = options.outColorSpace;
      }
      return new ImageSize(colorSpace, options.outWidth, options.outHeight);
    } finally {
      ((Pools.SimplePool) bufferPool.getValue()).release(buffer);
    }
  }

  /**
   * Unmasks start up to but not including end, XOR-ing each short with key.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      chars[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(chars);
  }

  private static short[] encodedStrings = new short[]{
    -3025, -3053, -3042, -2981, -3061, -3063, -3052, -3059, -3054, -3041, -3042, -3041, -2981, -3015, -3054, -3057, -3050, -3046, -3061, -2987, -3016, -3052, -3051, -3043, -3054, -3044, -2981, -3054, -3064, -2981, -3051, -3052, -3057, -2981, -3064, -3058, -3061, -3061, -3052, -3063, -3057, -3042, -3041, -5397, -5391, -5406, -5379, -5448, -5387, -5395, -5397, -5396, -5448, -5382, -5379, -5448, -5466, -5448, -5464, -5470, -5448, -5397, -5391, -5406, -5379, -5470, -5448, -1513, -1509, -1460, -1454, -1441, -1457, -1453, -1535, -1509, -4508, -4504, -4576, -4563, -4575, -4561, -4576, -4548, -4494, -4504, -3349, -3353, -3401, -3410, -3393, -3422, -3413, -3436, -3410, -3395, -3422, -3331, -3353, -2455, -2460, -2456, -2458, -2455, -2443, -2527, -2452, -2444, -2446, -2443, -2527, -2461, -2460, -2527, -2497, -2527, -2511, -2515, -2527, -2455, -2460, -2456, -2458, -2455, -2443, -2527, -2456, -2446, -2501, -2527, -7765, -7755, -7752, -7768, -7756, -7684, -7759, -7767, -7761, -7768, -7684, -7746, -7751, -7684, -7710, -7684, -7700, -7696, -7684, -7765, -7755, -7752, -7768, -7756, -7684, -7755, -7761, -7706, -7684
  };
}
