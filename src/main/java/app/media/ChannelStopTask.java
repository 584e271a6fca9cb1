/*
 * Stops a RetryScheduler. It runs the scheduler's base stop logic and records a stop event when a
 * notifier is present. It then resets the retry budget to 3 and cancels any pending retry.
 */
package app.media;

import java.util.concurrent.Future;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelStopTask extends Lambda implements Function0 {
   public final RetryScheduler owner;
   private static short[] encodedStrings = {
      25072, 25073, 25024, 25082, 25063, 25078, 25067, 25024, 25068, 25072, 25084, 25076, 25082, 25067, 25024, 25084, 
      25072, 25073, 25073, 25082, 25084, 25067, 25078, 25072, 25073, 25024, 25085, 25067, 25084, 25024, 25065, 25005, 
      25024, 25068, 25067, 25086, 25067, 25082
   };
   
   // Decodes an XOR-masked string from the table above.
   private static String decodeString(int start, int end, int key) {
      // The only slice is (0, 38), which yields a 38-char stop event.
      char[] chars = new char[end - start];

      for (int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedStrings[start + index] ^ key);
      }

      return new String(chars);
   }

   public ChannelStopTask(RetryScheduler owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      RetryScheduler.invokeSuperStop(this.owner);
      Notifier notifier = this.owner.handler.notifier;
      if (notifier != null) {
         notifier.record(decodeString(0, 38, 24991));
      }

      RetryScheduler scheduler = this.owner;
      // This matches the value ChannelStartTask sets, so the next start begins with a full budget.
      scheduler.remainingRetries.set(3);
      Future pending = scheduler.pendingRetry;
      if (pending != null) {
         // With true, a retry already running may be interrupted, and one not yet started will not
         // run.
         pending.cancel(true);
      }

      return kotlin.Unit.INSTANCE;
   }
}
