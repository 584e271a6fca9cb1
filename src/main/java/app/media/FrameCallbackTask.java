/*
 * Acts as a Choreographer frame callback whose behaviour is chosen by kind. Kind 0 samples frame
 * timing into shared stats and re-posts itself each frame while its state is running. Kind 1
 * flushes batched text updates into a Litho ComponentTree. Any other value passes the frame time
 * to FrameUpdater.update. The target must be the state type that the chosen kind casts it to.
 */
package app.media;

import android.view.Choreographer;

import com.facebook.litho.ComponentTree;

public class FrameCallbackTask implements Choreographer.FrameCallback {

   /**
    * Selects the branch in doFrame and decides which type target is cast to.
    */
   public final int kind;
   public final Object target;
   private static short[] encodedShorts = new short[] {-15381, -15436, -15429, -15452, -15383, -15001, -14988, -15048, -15049, -15064, -15003};

   // Decodes an XOR-masked slice of encodedShorts.
   private static String decodeString(int offset, int end, int code) {
      char[] chars = new char[end - offset];

      for (int i = 0; i < end - offset; i++) {
         chars[i] = (char)(encodedShorts[offset + i] ^ code);
      }

      return new String(chars);
   }

   public FrameCallbackTask(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void doFrame(long frameTimeNanos) {
      switch (this.kind) {
         case 0:
            FrameCallbackState state = (FrameCallbackState)this.target;
            // Once running is false, the callback unregisters itself and returns without
            // re-posting, which ends the loop.
            if (!state.running) {
               state.choreographer.removeFrameCallback(this);
               return;
            }

            // -1 marks that no frame has been seen yet, so the first frame only records timestamps
            // because there is no earlier frame to measure against.
            if (state.startNanos == -1L) {
               state.startNanos = frameTimeNanos;
               state.lastFrameNanos = frameTimeNanos;
            } else {
               long elapsed = frameTimeNanos - state.lastFrameNanos;
               state.lastFrameNanos = frameTimeNanos;
               WindowFrameSampler stats = state.statsHolder.frameStats;
               double interval = stats.frameInterval;
               // Elapsed time over the expected interval gives the number of frames spanned. With
               // an interval of 16,666,667 and an elapsed time of 50,000,000, the result rounds to
               // 3, so 2 frames count as skipped. An elapsed time of 200,000,000 gives 12 frames
               // and 11 skips, which is over 4 and adds 2.75 to weightedSkips.
               long dropped_frames = Math.round(elapsed / interval);
               // At least one frame is always counted, so a very short gap never yields negative
               // skips, and skips are capped at 100 per gap.
               long actual_frames = Math.max(dropped_frames, 1L);
               long skipped = actual_frames - 1L;
               long clamped_skip = Math.min(skipped, 100L);
               stats.skippedFrames += clamped_skip;
               if (clamped_skip > 4L) {
                  stats.weightedSkips += clamped_skip / 4.0;
               }

               double total_time = interval * actual_frames;
               stats.accumulatedTime += total_time;
            }

            // Re-posting here is what keeps sampling going from one frame to the next.
            state.choreographer.postFrameCallback(this);
            break;
         case 1:
            TextChangeState textState = (TextChangeState)this.target;
            // getAndSet takes the pending text and count and resets each to empty and zero, so
            // updates that arrive afterwards are kept for a later frame.
            String pending_text = (String)textState.pendingText.getAndSet("");
            int pending_count = textState.pendingCount.getAndSet(0);
            if (pending_count > 0) {
               ComponentTree tree = textState.componentTree;
               String final_text = pending_text;
               // The text is null only if null had been stored; a fallback label is then built
               // from the tree's origin.
               if (pending_text == null) {
                  StringBuilder builder = CommonUtils.newStringBuilder().append(decodeString(0, 5, -15401)).append(ObjectUtils.asText(((PathOrigin)tree.A0T).origin));
                  final_text = CommonUtils.appendAndBuild(decodeString(5, 11, -15013), builder);
               }

               tree.A0E(true, final_text);
            }
            break;
         default:
            FrameUpdater updater = (FrameUpdater)this.target;
            FrameUpdater.update(updater, frameTimeNanos);
      }
   }
}
