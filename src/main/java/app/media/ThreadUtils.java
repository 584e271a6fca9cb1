/*
 * Helpers for the main thread. runOnMainThread runs a task inline when already on the main thread
 * and otherwise posts it to a shared handler, so it then runs later. assertNotOnMainThread throws
 * IllegalThreadStateException on the main thread, with a message starting with the caller's text.
 */
package app.media;

import android.os.Handler;

public class ThreadUtils {

  /**
   * Created once when the class is initialized and shared by every posted task.
   */
  public static final Handler mainHandler =
      MainThreadHelpers.createMainHandler();

  public static void runOnMainThread(Runnable runnable) {
    final boolean onUiThread =
        SharedHelpers.isEqual(ArrayBuilder.getMainThread(), Thread.currentThread());
    if (onUiThread) {
      // Only this branch runs synchronously, so effects are visible to the caller on return.
      runnable.run();
    } else {
      mainHandler.post(runnable);
    }
  }

  public static void assertNotOnMainThread(String buildType) {
    if (SharedHelpers.isEqual(ArrayBuilder.getMainThread(), Thread.currentThread())) {
      // The message is the caller's text followed by a fixed suffix.
      StringBuilder sb = SharedHelpers.newBuilderFrom(buildType).append(decodeString(0, 17, -819));
      throw new IllegalThreadStateException(
          SharedHelpers.formatMessage(ArrayUtil.getSeparator(), sb));
    }
  }

  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    // Each short is XOR-ed with key and cast to char.
    for (int i = 0; i < end - start; ++i) {
      chars[i] = (char) (encodedStrings[start + i] ^ key);
    }

    return new String(chars);
  }

  private static short[] encodedStrings = new short[]{
          -787, -882, -840, -833, -833, -856, -861, -839, -787, -839, -859, -833, -856, -852, -855, -777, -787
  };
}
