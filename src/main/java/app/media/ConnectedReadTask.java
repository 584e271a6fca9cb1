/*
 * Callable that applies a level to a Camera2Controller's LevelControl and returns the control's
 * resulting level as a boxed Float. It returns -1.0F if the controller is not connected, its
 * session guard is not active, or it has no level control.
 */
package app.media;

import java.util.concurrent.Callable;

public final class ConnectedReadTask implements Callable {
  private static short[] encoded = {26078, 26108, 26099, 26045, 26098, 26099, 26097, 26084, 26045, 26110, 26101, 26104,
      26110, 26102, 26045, 26100, 26107, 26045, 26089, 26101, 26104, 26045, 26093, 26095, 26104, 26093, 26108,
      26095, 26104, 26105, 26045, 26098, 26099, 26045, 26089, 26101, 26104, 26045, 26066, 26093, 26089, 26100,
      26110, 26045, 26089, 26101, 26095, 26104, 26108, 26105};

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
    final Camera2Controller controller = connection;
    final float value = threshold;
    float result;
    if (controller.isConnected()) {
      final SessionGuard guard = controller.components.guard;
      // verify runs with a decoded message before active is read; what verify does when the check
      // fails depends on SessionGuard.
      guard.verify(decode(0, 50, 26013));
      if (guard.active) {
        final LevelControl control = controller.levelControl;
        if (control != null) {
          // applyLevel runs only when setLevel reports true, but the level is read back either
          // way, so the result is the control's current value and need not equal threshold.
          if (control.setLevel(value, false)) {
            Camera2Controller.applyLevel(controller);
          }
          result = controller.levelControl.getLevel();
        } else {
          result = -1.0F;
        }
      } else {
        result = -1.0F;
      }
    } else {
      // The same -1.0F marks all three unavailable cases, so callers cannot tell them apart.
      result = -1.0F;
    }
    // The float is autoboxed to Float because call returns Object.
    return result;
  }

  public ConnectedReadTask(
      final Camera2Controller connection,
      final float threshold) {
    this.connection = connection;
    this.threshold = threshold;
  }

  public final Camera2Controller connection;
  public final float threshold;
}
