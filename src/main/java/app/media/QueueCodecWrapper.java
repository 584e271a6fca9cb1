/*
 * Implements CodecStage without a codec by passing buffers between two in-memory queues held in
 * the shared BufferState. configure stores the format, releases formatLatch and seeds freeBuffers
 * with direct buffers. A producer takes an empty buffer with dequeueInputBuffer, fills it and
 * hands it back through queueInputBuffer into filledBuffers. drainOutput returns the previously
 * held buffer to freeBuffers and takes the next filled one as current. finish empties every
 * collection and nulls freeBuffers.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class QueueCodecWrapper implements CodecStage {
   private static short[] encodedStrings = {8273, 8302, 8291, 8290, 8296, 8275, 8309,  8294, 8297, 8308, 8292, 8296, 8291, 8290, 8309,  8279, 8294, 8308, 8308, 8275, 8303, 8309, 8296, 8306, 8288, 8303};
   public boolean endOfStream;
   public final BufferState state;

   public static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }
      return new String(chars);
   }

   public QueueCodecWrapper(final BufferState state) {
      this.state = state;
   }

   @Override
   public final long drainOutput(final long n) {
      // Draining never waits: poll returns null at once on an empty queue, and n is not used. For
      // example, with buffers at 0 and 33333 queued, the first call returns 0 and holds that
      // buffer. The second call recycles it and returns 33333.
      final BufferState state = this.state;
      final EncodedBuffer current = state.current;
      if (current != null) {
         final LinkedBlockingQueue q = state.freeBuffers;
         if (q == null) {
            throw ValueUtil.missingValue();
         }
         q.offer(current);
         state.current = null;
      }
      final EncodedBuffer next = (EncodedBuffer)state.filledBuffers.poll();
      state.current = next;
      if (next != null) {
         final MediaCodec.BufferInfo bufferInfo = next.info;
         // 0x4: end-of-stream flag
         if ((bufferInfo.flags & 0x4) == 0x0) {
            return bufferInfo.presentationTimeUs;
         }
         // An end-of-stream buffer is recycled at once and -1 is returned, so current stays null
         // and getPresentationTimeUs reports -1.
         this.endOfStream = true;
         final LinkedBlockingQueue q2 = state.freeBuffers;
         if (q2 == null) {
            throw ValueUtil.missingValue();
         }
         q2.offer(next);
         state.current = null;
      }
      return -1L;
   }

   @Override
   public final EncodedBuffer dequeueInputBuffer(final long n) {
      try {
         final LinkedBlockingQueue q = this.state.freeBuffers;
         if (q == null) {
            throw ValueUtil.missingValue();
         }
         // Waits up to n microseconds for a free buffer and returns null on timeout. An interrupt
         // is rethrown unchanged through sneakyThrow.
         return (EncodedBuffer)q.poll(n, TimeUnit.MICROSECONDS);
      }
      catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public final long getPresentationTimeUs() {
      final EncodedBuffer current = this.state.current;
      if (current == null) {
         return -1L;
      }
      return current.info.presentationTimeUs;
   }

   @Override
   public final String getConfiguredName() {
      // No configured name exists for this stage, so callers must accept null.
      return null;
   }

   @Override
   public final String getCodecName() {
      return decodeString(0, 26, 8199);
   }

   @Override
   public final boolean isEndOfStream() {
      return this.endOfStream;
   }

   @Override
   public final void configure(final MediaFormat mediaFormat, final CodecCallback codecCallback, final List list, final int n, final boolean b) {
      final BufferState state = this.state;
      state.format = mediaFormat;
      // The latch is counted down only after the format is stored, so a thread waiting on it reads
      // the new format.
      state.formatLatch.countDown();
      int i = 0;
      // Pre-fills the free queue with five direct buffers
      do {
         // Each buffer is 1048576 bytes, which is 1 MiB. The loop body runs five times, and each
         // configure call adds five more buffers to both collections.
         final ByteBuffer allocateDirect = ByteBuffer.allocateDirect(1048576);
         ArrayList buffers = state.buffers;
         if (buffers == null) {
            buffers = SharedHelpers.newArrayList();
            state.buffers = buffers;
         }
         buffers.add(allocateDirect);
         SharedChecks.checkBuffer(allocateDirect);
         final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
         final EncodedBuffer buffer = new EncodedBuffer(0, allocateDirect, bufferInfo);
         final LinkedBlockingQueue q = state.freeBuffers;
         if (q == null) {
            throw ValueUtil.missingValue();
         }
         q.offer(buffer);
      } while (++i < 5);
   }

   @Override
   public final void queueInputBuffer(final EncodedBuffer encodedBuffer) {
      // Filled buffers wait in FIFO order until drainOutput polls them.
      this.state.filledBuffers.offer(encodedBuffer);
   }

   @Override
   public final boolean isAsync() {
      return false;
   }

   @Override
   public final void queueBitmap(final int n, final Bitmap bitmap) {
   }

   @Override
   public final void finish() {
      final BufferState state = this.state;
      final AbstractCollection buffers = state.buffers;
      if (buffers != null) {
         buffers.clear();
      }
      final AbstractCollection q = state.freeBuffers;
      if (q == null) {
         throw ValueUtil.missingValue();
      }
      q.clear();
      state.filledBuffers.clear();
      // With freeBuffers null, the following calls throw the missing-value error: configure,
      // dequeueInputBuffer, and drainOutput while holding a buffer.
      state.freeBuffers = null;
   }

   @Override
   public final void flush() {
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The erased cast rethrows the original throwable without wrapping it or declaring it.
      throw (T) thrown;
   }
}
