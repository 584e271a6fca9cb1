/*
 * Lazily gets the Handler returned by a non-public ActivityThread method and wraps it in a
 * HandlerWrapper cached in the static handler field. The method name and a warning message are
 * both rebuilt by decode. A failed lookup or invocation, or a null Handler, returns null without
 * caching, so a later call tries again.
 */
package app.media;

import android.app.ActivityThread;
import android.os.Handler;

import com.whatsapp.util.Log;

import java.lang.reflect.Method;

public abstract class HandlerProvider {
   /**
    * Indices 0 to 9 hold the method name; the remaining 51 hold the warning text.
    */
   private static short[] encoded = {-3693, -3695, -3712, -3652, -3691, -3686, -3696, -3688, -3695, -3706, -2705, -2752, -2735, -2752, -2740, -2807, -2712, -2742, -2723, -2752, -2721, -2752, -2723, -2736, -2691, -2751, -2725, -2740, -2744, -2739, -2807, -2748, -2744, -2752, -2745, -2807, -2751, -2744, -2745, -2739, -2747, -2740, -2725, -2807, -2724, -2745, -2740, -2735, -2727, -2740, -2742, -2723, -2740, -2739, -2747, -2736, -2807, -2745, -2724, -2747, -2747};
   /**
    * Null until the first successful getHandler call; after that it is returned directly.
    */
   public static HandlerWrapper handler;

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public static HandlerWrapper getHandler() {
      HandlerWrapper wrapper = handler;
      if (wrapper == null) {
         Handler threadHandler;
         try {
            ActivityThread thread = ActivityThread.currentActivityThread();
            // The method is not public, so it is reached through reflection.
            Method method = ActivityThread.class.getDeclaredMethod(decode(0, 10, -3596));
            // Without this call, invoke would throw IllegalAccessException, and the catch would
            // turn that into a null result.
            method.setAccessible(true);
            threadHandler = (Handler)method.invoke(thread);
            if (threadHandler == null) {
               // Logs the warning and leaves handler unset, so the next call repeats the
               // reflective lookup.
               Log.w(decode(10, 61, -2775));
               return null;
            }
         } catch (Exception e) {
            // Any exception, including a ClassCastException if the result is not a Handler, yields
            // null and is not logged.
            return null;
         }
         // The assignment both caches the new wrapper and returns it.
         return handler = new HandlerWrapper(threadHandler);
      }
      return wrapper;
   }
}
