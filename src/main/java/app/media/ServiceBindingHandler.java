/*
 * Binds a service through a BindingContext when a message is dispatched and unbinds once no
 * message with what 0 remains queued. dispatchMessage binds with BIND_AUTO_CREATE if not already
 * bound, runs the normal dispatch, and then calls the static unbind in a finally block. The bound
 * flag is read and written only while holding the handler's own monitor, which both methods take,
 * so a bind and an unbind cannot interleave.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ServiceBindingHandler extends Handler {
   /**
    * The same connection object is passed to every bind and unbind, so unbindService matches the
    * earlier bindService.
    */
   public final ServiceConnectionImpl serviceConnection;
   public final BindingContext context;
   public boolean bound;
   private static short[] encryptedChars = {-2501, -2551, -2547, -2530, -2547, -2546, -2560, -2551, -2528, -2497, -9433, -9412,
            -9424, -9413, -9412, -9418, -9471, -9417, -9440, -9436, -9413, -9423, -9417, -9368, -9358, -9301, -9305,
            -1764, -1759, -1734, -1732, -1751, -1747, -1744, -1738, -1737, -1671, -1746, -1743, -1732, -1737, -1671,
            -1748, -1737, -1733, -1744, -1737, -1731, -1744, -1737, -1730, -1671, -1729, -1749, -1738, -1740, -1671,
            -1739, -1738, -1734, -1736, -1739, -1671, -1750, -1732, -1749, -1745, -1744, -1734, -1732, 5624, 5621, 5615,
            5612, 5629, 5608, 5631, 5620, 10785, 10771, 10775, 10756, 10775, 10772, 10778, 10771, 10810, 10789, 8969,
            8962, 8965, 8975, 9016, 8974, 8985, 8989, 8962, 8968, 8974, 9041, 9035};

   // Decodes the slice [start, end) of encryptedChars by XOR with the key.
   private static String decrypt(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encryptedChars[start + i] ^ key);
      }

      return new String(chars);
   }

   public ServiceBindingHandler(Looper looper, BindingContext context) {
      super(looper);
      this.serviceConnection = new ServiceConnectionImpl();
      this.context = context;
   }

   /**
    * Does nothing when not bound. A RuntimeException from unbindService is logged, and bound still
    * becomes false, so the next dispatch binds again.
    */
   public static final void unbind(ServiceBindingHandler handler, String reason) {
      synchronized(handler) {
         if(handler.bound) {
            String tag = decrypt(0, 10, -2452);
            // The verbose log line, carrying the reason and the context id, is built only when
            // that level is enabled for the decoded tag.
            if(Log.isLoggable(tag, Log.VERBOSE)) {
               String id = String.valueOf(handler.context.id);
               StringBuilder builder = ArrayUtil.newBuilderWithCapacity(reason.length() + 17, StringUtils.lengthOf(id)).append(decrypt(10, 25, -9390)).append(reason);
               Log.v(tag, SharedHelpers.appendAndToString(decrypt(25, 27, -9337), id, builder));
            }

            try {
               handler.context.unbindService(handler.serviceConnection);
            } catch (RuntimeException e) {
               Log.e(tag, decrypt(27, 70, -1703), e);
            }

            handler.bound = false;
         }
      }
   }

   @Override
   public final void dispatchMessage(Message message) {
      // The reason is passed to unbind after dispatch, where it appears only in the verbose log.
      String reason = decrypt(70, 78, 5532);
      synchronized(this) {
         if(!this.bound) {
            String tag = decrypt(78, 88, 10870);
            if(Log.isLoggable(tag, Log.VERBOSE)) {
               String id = String.valueOf(this.context.id);
               StringBuilder builder = ExceptionFactory2.newBuilder(StringUtils.lengthOf(id) + 13);
               Log.v(tag, SharedHelpers.appendAndToString(decrypt(88, 101, 9067), id, builder));
            }

            BindingContext bindingContext = this.context;
            bindingContext.bindService(bindingContext.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
            // Set right after the call; the boolean result of bindService is not checked.
            this.bound = true;
         }
      }

      try {
         super.dispatchMessage(message);
      } finally {
         // Unbinds once no further work is queued.
         if(!this.hasMessages(0)) {
            // This runs in finally, so a handler that throws still unbinds; only messages with
            // what 0 keep the binding alive.
            unbind(this, reason);
         }
      }
   }
}
