/*
 * Turns an ImageRequest into ImageOptions by copying request values onto an ImageOptionsBuilder
 * seeded from ImageOptions.DEFAULT. A CENTER_CROP request without a placeholder keeps the default
 * scale mode. Any other request maps its scale type to a ScaleMode and copies its placeholder.
 * Transform, matrix, positive flags and color filter are then copied for every request.
 */
package app.media;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScaleTypeDrawableFactory extends Lambda implements Function0 {
  public final ImageRequest request;
  public ScaleTypeDrawableFactory(final ImageRequest request) {
    super(0);
    this.request = request;
    }
  @Override
  public Object invoke() {
    ImageOptionsBuilder ib;
    // This path never calls mapScaleType, so CENTER_CROP without a placeholder leaves the default
    // scale mode and placeholder untouched.
    if (request.scaleType == ImageView.ScaleType.CENTER_CROP && request.placeholder == null) {
      ib = new ImageOptionsBuilder(ImageOptions.DEFAULT);
    } else {
      ScaleMode sm;
      ib = new ImageOptionsBuilder(ImageOptions.DEFAULT);
      // Results 1 to 7 select a ScaleMode. Any other result throws through
      // DirUtils.illegalArgument, with the scale type in the message.
      switch (ExceptionFactory2.mapScaleType(request.scaleType, ScaleTypeMap.INSTANCE)) {
        case 1: sm = ScaleMode.ONE;
          break;
        case 2: sm = ScaleMode.TWO;
          break;
        case 3: sm = ScaleMode.THREE;
          break;
        case 4: sm = ScaleMode.FOUR;
          break;
        case 5: sm = ScaleMode.FIVE;
          break;
        case 6: sm = ScaleMode.SIX;
          break;
        case 7: sm = ScaleMode.SEVEN;
          break;
        default: throw DirUtils.illegalArgument(request.scaleType, decodeString(0, 24, 25740), SharedHelpers.newBuilder());
      }
      ib.scaleMode = sm;
      // A placeholder drawable clears the tint and resource id, so the builder holds only the
      // drawable.
      Drawable ph = request.placeholder; if (ph != null) { ib.placeholder = ph; ib.placeholderTint = null; ib.placeholderRes = 0; }
    }
    ImageTransform tr = request.transform; if (tr != null) ib.transform = tr;
    FloatArrayHolder ma = request.matrix; if (ma != null) ib.matrix = ma;
    // Zero or negative flags leave the default flags in place.
    int fl = request.flags; if (fl > 0) ib.flags = fl;
    ColorFilter f2 = request.colorFilter; if (f2 != null) ib.colorFilter = f2;
    return new ImageOptions(ib);
  }
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedChars = {25817, 25826, 25855, 25849, 25852, 25852, 25827, 25854, 25848, 25833, 25832, 25772,
    25855, 25839, 25837, 25824, 25833, 25772, 25848, 25845, 25852, 25833, 25782, 25772};
}
