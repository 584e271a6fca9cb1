/*
 * Callable that, in mode 2, reads Globals.imageOptions and then loads two native libraries through
 * NativeLoader, returning SharedHelpers.nullValue(); any other mode does nothing and returns null.
 */
package app.media;

import java.util.concurrent.Callable;

public class FlushTask implements Callable {
  private static short[] encoded = {26793, 26849, 26849, 26773, 26809, 26786, 26795, 26808, 26799, 26798, 29061, 29067,
      29060, 29067, 29071, 29059, 29061, 29063};

  // Rebuilds a string from a slice of the encoded table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encoded[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public final Object call() {
    switch (mode) {
      case 2:
        {
          // Read for its class-initialization side effect.
          final ImageDecodeOptions options = Globals.imageOptions;
          // The libraries load in this order, each name rebuilt from its own slice of the table
          // with its own key.
          NativeLoader.load(decode(0, 10, 26826));
          NativeLoader.load(decode(10, 18, 29154));
          return SharedHelpers.nullValue();
        }
      default:
        {
          return null;
        }
    }
  }

  /**
   * mode picks the switch branch; only the value 2 does any work.
   */
  public FlushTask(final int mode) {
    this.mode = mode;
  }

  public final int mode;
}
