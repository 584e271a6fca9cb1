/*
 * Callable that asks a Camera2Session to schedule a capture with two boolean options and returns
 * null when that call succeeds or fails with one of the ignored exceptions.
 */
package app.media;

import android.hardware.camera2.CameraAccessException;

import java.util.concurrent.Callable;

public class CameraOpenTask implements Callable<Object> {
  private static short[] encoded = {23221, 23193, 23171, 23194, 23186, 23254, 23192, 23193, 23170, 23254, 23173, 23170,
      23191, 23172, 23170, 23254, 23174, 23172, 23187, 23168, 23199, 23187, 23169, 23244, 23254};

  // Rebuilds a string from a slice of the encoded table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encoded[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public Object call() {
    try {
      // IllegalArgumentException and CameraAccessException are swallowed, so the task still
      // returns null; any other exception becomes a CameraErrorInfo whose message
      // ErrorMessageStrings.format builds from a decoded prefix and the cause.
      camera.scheduleCapture(optionA, optionB);
    } catch (IllegalArgumentException | CameraAccessException e) {
      // These failures are ignored.
    } catch (Exception e) {
      String message = ErrorMessageStrings.format(decode(0, 25, 23286), SharedHelpers.newBuilder(), e);
      throw new CameraErrorInfo(message);
    }
    return null;
  }

  /**
   * status1 and status2 are stored as optionA and optionB and passed to scheduleCapture in that
   * order.
   */
  public CameraOpenTask(
      final Camera2Session camera,
      boolean status1,
      boolean status2) {
    this.camera = camera;
    this.optionA = status1;
    this.optionB = status2;
  }

  public final Camera2Session camera;
  public final boolean optionA;
  public final boolean optionB;
}
