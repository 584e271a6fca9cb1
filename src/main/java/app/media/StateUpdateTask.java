/*
 * Callable that runs a state update on an opened CameraController and returns its TimingRecord. It
 * stamps the record with elapsed realtime before the update and with the supplied timestamp after
 * it. Pending state is applied only when the enabled flag is set.
 */
package app.media;

import android.os.SystemClock;

import java.util.concurrent.Callable;

public final class StateUpdateTask implements Callable {
  private static short[] encoded = {29597, 29628, 29607, 29683, 29601, 29622, 29616, 29628, 29601, 29623, 29626, 29629,
      29620, 29683, 29605, 29626, 29623, 29622, 29628, 29693};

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
    final CameraController controller = camera;
    final boolean apply = enabled;
    final long time = timestamp;
    // An unopened controller throws an exception with a decoded message before any timing is
    // recorded.
    if (!controller.opened) {
      throw SharedHelpers.newException(decode(0, 20, 29651));
    }
    final TimingRecord timings = controller.timings;
    Checks.checkNotNull(timings);
    // Recorded before applyState runs, so the elapsed entry comes before the state work.
    timings.put(TimingRecord.ELAPSED_KEY, SystemClock.elapsedRealtime());
    CameraController.applyState(controller);
    if (apply) {
      // Runs only when enabled is true, and always after applyState.
      CameraController.applyPendingState(controller);
    }
    // The field is read again, so the timestamp lands on whatever record the controller holds
    // after the apply calls.
    final TimingRecord updated = controller.timings;
    Checks.checkNotNull(updated);
    updated.put(TimingRecord.TIMESTAMP_KEY, time);
    return controller.timings;
  }

  /**
   * timestamp is the second argument but the third field assigned; the order does not matter since
   * each goes to its own field.
   */
  public StateUpdateTask(
      final CameraController camera,
      final long timestamp,
      final boolean enabled) {
    this.camera = camera;
    this.enabled = enabled;
    this.timestamp = timestamp;
  }

  public final CameraController camera;
  public final boolean enabled;
  public final long timestamp;
}
