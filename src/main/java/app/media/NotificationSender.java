/*
 * Shows a notification through NotificationHelper using the host's ImagineCreationCoordinator. The
 * context is derived from the coordinator's application, its sessionConfig must be non-null, and
 * the START and END constants are passed along with a fixed decoded string. If the host has no
 * coordinator, the call fails through ArrayFactory.throwNullError.
 */
package app.media;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationSender extends Lambda implements Function0 {
  public final ViewModelHost host;
  public NotificationSender(final ViewModelHost host) {
    super(0);
    this.host = host;
  }
  @Override public Object invoke() {
   ImagineCreationCoordinator c = this.host.coordinator;
   if (c != null) {
    Context ctx = StreamDataBlock.contextOf(c.application);
    // A null sessionConfig stops the call here, before any notification is shown.
    SharedChecks.checkNotNullArgument(c.sessionConfig, 1);
    NotificationHelper.INSTANCE.show(
      ctx,
      c.sessionConfig, SharedConstants.START, SharedConstants.END, decodeString(0, 53, 17605));
    return kotlin.Unit.INSTANCE;
   } else { ArrayFactory.throwNullError(); throw null; }
  }
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedChars = {17581, 17585, 17585, 17589, 17590, 17663, 17642, 17642, 17586, 17586, 17586, 17643,
  17571, 17572, 17574, 17568, 17575, 17578, 17578, 17582, 17643, 17574, 17578, 17576, 17642, 17589, 17591,
  17580, 17587, 17572, 17574, 17596, 17642, 17570, 17584, 17580, 17569, 17568, 17642, 17570, 17568, 17579,
  17568, 17591, 17572, 17585, 17580, 17587, 17568, 17640, 17572, 17580, 17642};
}
