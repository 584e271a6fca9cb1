/*
 * A channel built on ReflectionCache whose constructor accepts only a non-SUSPEND overflow policy
 * and a capacity of at least 1, throwing argument errors otherwise. Its receive override delegates
 * to the static receiveSuspend routine. With DROP_LATEST, that routine hands the element to the
 * parent's receive. With any other policy, it claims a position from the shared send counter,
 * finds the segment and cell for it, and writes the element there through updateCell, retrying on
 * a fresh position when needed. A closed channel yields a ClosedChannelResult carrying the close
 * cause, and success yields Unit.
 */
package app.media;

import kotlinx.coroutines.channels.BufferOverflow;

public class ConflatingChannel extends ReflectionCache {
   /**
    * Read only through decodeString, each time as a slice with its own key. The constructor uses
    * slices 0–50, 50–64, 64–129 and 129–137, and receiveSuspend uses 137–147.
    */
   private static short[] encodedStrings = {9084, 9035, 9048, 9048, 9051, 9036, 9051, 9050, 8990, 9053, 9046, 9055, 9040, 9040,
           9051, 9042, 8990, 9053, 9055, 9038, 9055, 9053, 9047, 9034, 9031, 8990, 9043, 9035, 9037, 9034, 8990, 9052,
           9051, 8990, 9055, 9034, 8990, 9042, 9051, 9055, 9037, 9034, 8990, 8975, 8978, 8990, 9052, 9035, 9034, 8990,
           6764, 6715, 6701, 6719, 6764, 6719, 6716, 6697, 6703, 6693, 6698, 6693, 6697, 6696, 6959, 6931, 6930, 6920,
           7003, 6930, 6934, 6923, 6935, 6942, 6934, 6942, 6933, 6927, 6938, 6927, 6930, 6932, 6933, 7003, 6943, 6932,
           6942, 6920, 7003, 6933, 6932, 6927, 7003, 6920, 6926, 6923, 6923, 6932, 6921, 6927, 7003, 6920, 6926, 6920,
           6923, 6942, 6933, 6920, 6930, 6932, 6933, 7003, 6941, 6932, 6921, 7003, 6920, 6942, 6933, 6943, 6942, 6921,
           6920, 6999, 7003, 6926, 6920, 6942, 7003, 1228, 1157, 1154, 1183, 1176, 1161, 1165, 1160, -9518, -9527,
           -9534, -9505, -9513, -9534, -9532, -9517, -9534, -9533};
   /**
    * Fixed at construction and never SUSPEND afterwards, because the constructor throws for that
    * value; it alone picks the branch in receiveSuspend.
    */
   public final BufferOverflow bufferOverflow;

   // Decodes an XOR-masked slice of encodedStrings.
   private static String decodeString(int start, int end, int key) {
      // The output length is end minus start, so end must not be below start and both must lie
      // inside the array; each short is XORed with key and narrowed to one char.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }

      return new String(chars);
   }

   public ConflatingChannel(BufferOverflow overflow, int capacity) {
      super(capacity);
      this.bufferOverflow = overflow;
      // The SUSPEND test runs before the capacity test, so SUSPEND with capacity 0 reports the
      // policy error rather than the capacity one; the message ends with ReflectionCache's simple
      // name.
      if (overflow == BufferOverflow.SUSPEND) {
         StringBuilder message = SharedHelpers.newBuilder().append(decodeString(64, 129, 7035)).append(ArrayFactory.classOf(ReflectionCache.class).getSimpleName());
         throw ComposeChanges.argumentError(decodeString(129, 137, 1260), message);
      } else if (capacity < 1) {
         // The rejected capacity is appended to the message, so passing 0 or -3 shows that number.
         StringBuilder message = SharedHelpers.newBuilder().append(decodeString(0, 50, 9022)).append(capacity);
         throw ComposeChanges.argumentError(decodeString(50, 64, 6732), message);
      }
   }

   public static final Object receiveSuspend$kotlinx_coroutines_core(Object element, ConflatingChannel channel) {
      // Since SUSPEND never survives construction, this branch serves the remaining
      // non-DROP_LATEST policy.
      if (channel.bufferOverflow != BufferOverflow.DROP_LATEST) {
         // The waiter stays NO_WAITER for the whole loop and is passed to every updateCell call.
         WaiterRef waiter = ChannelDefaults.NO_WAITER;
         // Starts from the segment currently stored in the SEND_SEGMENT field and moves forward
         // only when a retry replaces it.
         SendSegment segment = ExceptionFactory2.readSegment(channel, ReflectionCache.SEND_SEGMENT);

         while(true) {
            // Every pass atomically takes a new counter value, so a retry never reuses a cell
            // another sender already claimed.
            long counter = ReflectionCache.SEND_COUNTER.getAndIncrement(channel);
            // The mask keeps the low 60 bits as the cell index; only isClosed looks at the raw
            // counter with its upper bits.
            long index = counter & 1152921504606846975L;
            boolean closed = ReflectionCache.isClosed(channel, counter, false);
            int segmentSize = ChannelDefaults.SEGMENT_SIZE;
            long size = segmentSize;
            // For a segment size of 32, index 70 gives segment 2 and cell 6.
            long segmentId = index / size;
            int cell = (int)(index % size);
            closedCheck: {
               SendSegment current;
               // A cached segment with the wrong id is replaced by a lookup; a null lookup means
               // no segment exists for this index, so a closed channel leaves for the closed
               // result and an open one claims another position.
               if (((IndexedSegment)segment).id != segmentId) {
                  current = ReflectionCache.findSegment(channel, segment, segmentId);
                  if (current == null) {
                     if (closed) {
                        break closedCheck;
                     }
                     continue;
                  }
               } else {
                  current = segment;
               }

               // Result codes of the cell update: 0 and 1 stored, 2 waiting, 3 illegal, 4 closed, other retry.
               int result = ReflectionCache.updateCell(element, waiter, channel, current, cell, index, closed);
               // Code 0 unlinks the segment's predecessor before finishing, while code 1 finishes
               // without touching it; both end in Unit.
               if (result == 0) {
                  ((SegmentBase)current).clearPrevious();
                  break;
               }

               if (result == 1) {
                  break;
               }

               if (result != 2) {
                  if (result == 3) {
                     // Code 3 means the cell was in an impossible state, so it is raised as an
                     // illegal state.
                     throw SharedHelpers.illegalState(decodeString(137, 147, -9561));
                  }

                  // Any unrecognised code unlinks the predecessor and restarts from this segment
                  // with a new counter value.
                  if (result != 4) {
                     ((SegmentBase)current).clearPrevious();
                     segment = current;
                     continue;
                  }

                  // For code 4, the predecessor is unlinked only when this index is already behind
                  // the receive counter; control then falls out of the block to the closed result.
                  if (index < ReflectionCache.RECEIVE_COUNTER.get(channel)) {
                     ((SegmentBase)current).clearPrevious();
                  }
               } else {
                  // Code 2 on an open channel keeps the new element and drops every element before
                  // its absolute position, id times size plus cell; for example, segment 2 and
                  // cell 6 with size 32 give 70.
                  if (!closed) {
                     if (waiter instanceof SegmentWaiter) {
                        SegmentWaiter segmentWaiter = (SegmentWaiter)waiter;
                        if (segmentWaiter != null) {
                           segmentWaiter.attach(current, cell + segmentSize);
                        }
                     }

                     ((ReflectionCache)channel).dropElementsBefore(((IndexedSegment)current).id * size + cell);
                     break;
                  }

                  ((IndexedSegment)current).onClosed();
               }
            }

            // Reached only by breaking out of closedCheck, so every exit through here reports the
            // channel's close cause.
            Throwable cause = ((ReflectionCache)channel).closeCause();
            return new ClosedChannelResult(cause);
         }
      } else {
         // A non-failure result or a closed failure is returned as is; any other failure falls
         // through and becomes Unit.
         Object result = channel.superReceive(element);
         if (!(result instanceof FailedResult) || result instanceof ClosedChannelResult) {
            return result;
         }
      }

      return kotlin.Unit.INSTANCE;
   }

   @Override
   public Object receive(Object element) {
      // Routes through the static routine so both overflow policies share one entry point.
      return receiveSuspend$kotlinx_coroutines_core(element, this);
   }

   /**
    * Gives the static routine access to the parent's receive; calling receive there would re-enter
    * the override and recurse without end.
    */
   private Object superReceive(Object element) {
      return super.receive(element);
   }
}
