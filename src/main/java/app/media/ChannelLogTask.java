/*
 * Writes one fixed debug line to the shared logger and returns Unit. The owning SessionStarter is
 * kept in a field that invoke never reads.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelLogTask extends Lambda implements Function0 {
   public final SessionStarter owner;
   private static short[] encodedStrings = {
      17979, 17981, 17976, 18034, 17947, 17926, 17929, 17976, 17976, 17925, 17961, 17958, 17961, 17967, 17965, 17978, 17947, 17980, 17961, 17980, 17965, 17932, 17965, 17956, 17965, 17967, 17961, 17980, 17965, 16857, 16849, 16844, 16861,
      16835, 16850, 16850, 16861, 16847, 16835, 16844, 16835, 16837, 16839, 16848, 16863, 16824, 16802, 16881, 16876, 16835, 16882, 16882, 16847, 16867, 16876, 16867, 16869, 16871, 16880, 16814, 16802, 16865, 16874, 16867, 16876,
      16876, 16871, 16878, 16802, 16865, 16878, 16877, 16881, 16871, 16870
   };
   
   // Decodes an XOR-masked string from the table above.
   private static String decodeString(int start, int end, int key) {
      // The tag uses entries 0 to 28 (29 chars) and the message uses entries 29 to 74 (46 chars).
      char[] chars = new char[end - start];

      for (int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedStrings[start + index] ^ key);
      }

      return new String(chars);
   }

   public ChannelLogTask(SessionStarter owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      // Both strings are decoded again on every call; nothing is cached.
      LogRegistry.logger.logDebug(decodeString(0, 29, 17992), decodeString(29, 75, 16770));
      return kotlin.Unit.INSTANCE;
   }
}
