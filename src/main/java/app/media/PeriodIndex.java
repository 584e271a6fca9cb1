/*
 * Pairs a timeline with a chosen period index and caches two counts read from that timeline. The
 * constructor rejects any index whose product with the first count would overflow an int.
 */
package app.media;

import com.facebook.android.exoplayer2.Timeline;

public final class PeriodIndex extends TimelineBase {
   /**
    * Masked character table that is read only through the $ helper. Each call picks a slice of it
    * and a key.
    */
   private static short[] $ = {3449, 3418, 3418, 3397, 3420, 3419, 3410, 3448, 3408, 3409, 3420, 3412, 3430, 3418, 3392, 3399, 3414, 3408, 3349, 3414, 3418, 3419, 3393, 3412, 3420, 3419, 3398, 3349, 3393, 3418, 3418, 3349, 3416, 3412, 3419, 3404, 3349, 3397, 3408, 3399, 3420, 3418, 3409, 3398};
   public final Timeline timeline;
   public final int windowCount;
   public final int periodCount;
   public final int periodIndex;

   // Decodes the masked characters in [start, end) of the table with the given key.
   private static String $(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         // Each table entry is XORed with the key to give one character.
         chars[i] = (char)($[start + i] ^ key);
      }

      return new String(chars);
   }

   public PeriodIndex(Timeline timeline, int periodIndex) {
      super(new TimelineOrder(periodIndex));
      this.timeline = timeline;
      int windowCount = timeline.A00();
      this.windowCount = windowCount;
      this.periodCount = timeline.A01();
      this.periodIndex = periodIndex;
      // With a count of zero or less, no check runs, and dividing by that count is avoided.
      if (windowCount > 0) {
         // The product of the index and the window count must fit in an int.
         boolean fits;
         // Worked example: with windowCount 3, the limit is 715827882, so index 715827882 passes
         // and 715827883 throws.
         if (periodIndex <= Integer.MAX_VALUE / windowCount) {
            fits = true;
         } else {
            fits = false;
         }

         // The message is built before the outcome is known, so it is decoded even when the index
         // fits.
         String message = $(0, 44, 3381);
         if (!fits) {
            throw SharedHelpers.argumentException(String.valueOf(message));
         }
      }
   }
}
