/*
 * Builds, on each call to invoke, a compat wrapper for the content-capture session of the View
 * held as receiver, or returns null when no session exists. The constructor gives the superclass
 * an arity of 0, the receiver, FQc.class, two strings read from DATA and a final argument of 1.
 * invoke reads the receiver back through the _1Bq view of this object.
 */
package app.media;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureSessionProvider extends _1Bt implements _0mz {
  private static short[] DATA = {75, 73, 88, 111, 67, 66, 88, 73, 66, 88, 111, 77, 92, 88, 89, 94, 73, 127, 73, 95, 95,
      69, 67, 66, 111, 67, 65, 92, 77, 88, 4, 96, 77, 66, 72, 94, 67, 69, 72, 3, 90, 69, 73, 91, 3, 122, 69, 73,
      91, 23, 5, 96, 77, 66, 72, 94, 67, 69, 72, 84, 3, 79, 67, 65, 92, 67, 95, 73, 3, 89, 69, 3, 92, 64, 77, 88,
      74, 67, 94, 65, 3, 79, 67, 94, 73, 95, 68, 69, 65, 95, 3, 111, 67, 66, 88, 73, 66, 88, 111, 77, 92, 88, 89,
      94, 73, 127, 73, 95, 95, 69, 67, 66, 111, 67, 65, 92, 77, 88, 23, 6180, 6182, 6199, 6144, 6188, 6189, 6199,
      6182, 6189, 6199, 6144, 6178, 6195, 6199, 6198, 6193, 6182, 6160, 6182, 6192, 6192, 6186, 6188, 6189, 6144,
      6188, 6190, 6195, 6178, 6199};

  // XOR-decodes the slice [start, end) of DATA with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (DATA[start + index] ^ key);
    }
    return new String(chars);
  }

  public ContentCaptureSessionProvider(Object receiver) {
    // The two decode calls read disjoint slices of DATA, [119, 149) and [0, 119), each with its
    // own key. Each range and key must stay paired with the array contents.
    super(0, receiver, FQc.class, decode(119, 149, 6211), decode(0, 119, 44), 1);
  }

  @Override
  public Object invoke() {
    ContentCaptureSessionCompat sessionCompat;
    View view = (View) ((_1Bq) this).receiver;
    // ContentCaptureApi30.A00 runs on the view before the session lookup, only on API 30 and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
      ContentCaptureApi30.A00(view);
    // Below API 29 no session lookup happens and the result is null. On API 29 and later, a null
    // session from ContentCaptureApi29.A00 also yields null rather than a wrapper.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      ContentCaptureSession contentCaptureSession = ContentCaptureApi29.A00(view);
      if (contentCaptureSession != null) {
        sessionCompat = ContentCaptureSessionCompat.A00(view, contentCaptureSession);
      } else {
        sessionCompat = null;
      }
    } else {
      sessionCompat = null;
    }
    return sessionCompat;
  }
}
