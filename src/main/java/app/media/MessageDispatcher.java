/*
 * Delivers media messages arriving on a looper to a MessageCallbacks object, choosing the callback
 * by the message's what code, and keeps sequence state across messages. Each message's obj is a
 * MessagePool entry that carries the callbacks, a payload, a long argument, a sequence number and
 * an extra value. After dispatch the entry is cleared and pushed onto a shared free list. Start,
 * pause, resume, flush and frame codes update the flags, sequence fields and two queues, so how
 * later payloads and frames are handled depends on the order in which those control codes arrive.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.Map;
import java.util.Queue;

public class MessageDispatcher extends Handler {
   /**
    * Set by codes 21 and 22 so that the next frame (code 18) is dropped instead of reported; that
    * frame clears it, and so does code 25 while flushing.
    */
   public boolean skipNext;
   /**
    * Sequence of the last start (code 9), or -1 before any start; used as the frame offset base
    * when no resume has been seen.
    */
   public long lastSeq;
   /**
    * Set on pause (code 11) and cleared on start; payload messages (code 12) reach the callbacks
    * only while it is true.
    */
   public boolean active;
   /**
    * Sequence of the last code 23 message, or -1; reset on start.
    */
   public long lastPauseSeq;
   /**
    * True from code 24 until code 23; code 25 reaches onReady only in that window.
    */
   public boolean flushing;
   /**
    * Sequence of the last resume (code 14), reset to -1 on start; preferred over lastSeq as the
    * frame offset base.
    */
   public long lastResumeSeq;
   /**
    * Frames (code 18) are handled only while this is true; pause and code 15 set it, start and
    * resume clear it.
    */
   public boolean paused;
   /**
    * Sequences queued by code 19 and moved one at a time to recycleQueue by code 20; cleared on
    * pause and on code 24.
    */
   public final Queue pendingQueue;
   /**
    * Receives sequences from pendingQueue; codes 21 and 22 each drop its head.
    */
   public final Queue recycleQueue;
   private static short[] encryptedChars = {29009, 29034, 29043, 29043, 28991, 29052, 29054, 29042, 29050, 29037, 29054, 28991,
            29050, 29033, 29050, 29041, 29035, 28991, 29043, 29040, 29048, 29048, 29050, 29037, 28991, 29049, 29040,
            29034, 29041, 29051, 28991, 29032, 29047, 29050, 29041, 28991, 29039, 29037, 29040, 29052, 29050, 29036,
            29036, 29046, 29041, 29048, 28991, 29042, 29050, 29036, 29036, 29054, 29048, 29050, 28965, 29727, 29756,
            29748, 29748, 29750, 29729, 29718, 29733, 29750, 29757, 29735, 29719, 29746, 29735, 29746, 29811, 29758,
            29734, 29728, 29735, 29811, 29757, 29756, 29735, 29811, 29745, 29750, 29811, 29757, 29734, 29759, 29759};

   // Decodes the slice [start, end) of encryptedChars by XOR with the key.
   private static String decrypt(int start, int end, int key) {
      // The result has end - start chars, one per array element in the range, so the range must
      // lie within encryptedChars.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encryptedChars[start + i] ^ key);
      }

      return new String(chars);
   }

   /**
    * Every sequence field starts at -1, meaning none seen yet; skipNext keeps Java's default of
    * false.
    */
   public MessageDispatcher(Looper looper) {
      super(looper);
      this.lastSeq = -1L;
      this.active = false;
      this.lastPauseSeq = -1L;
      this.flushing = false;
      this.lastResumeSeq = -1L;
      this.paused = false;
      this.pendingQueue = Errors.newQueue();
      this.recycleQueue = Errors.newQueue();
   }

   @Override
   public void handleMessage(Message message) {
      // The cast is unchecked, so an obj of any other type fails here with ClassCastException.
      MessagePool entry = (MessagePool)message.obj;
      // A message without an entry throws with a decoded message and never reaches the pool step
      // at the end.
      if(entry == null) {
         throw SharedHelpers.newException(decrypt(55, 87, 29779));
      }
      MessageCallbacks callbacks = entry.callbacks;
      // Missing callbacks also throw before any dispatch, and that entry is not returned to the
      // pool either.
      if(callbacks == null) {
         StringBuilder builder = SharedHelpers.newBuilder();
         throw AndroidUtils.newRuntimeException(message, decrypt(0, 55, 28959), builder);
      }
      Object payload;
      // Codes not listed fall to default and are only recycled.
      switch(message.what) {
      case 3:
         callbacks.onInfo((String)entry.payload);
         break;
      case 4:
         payload = entry.payload;
         // Codes with a payload check it for null before casting, so a missing payload fails here
         // rather than inside the callback.
         NullChecks.checkNotNull(payload);
         callbacks.onError((Exception)payload);
         break;
      case 5:
         callbacks.onEvent(5, entry.argLong);
         break;
      case 6:
         callbacks.onEvent(6, entry.argLong);
         break;
      case 7:
         callbacks.onEvent(7, entry.argLong);
         break;
      case 8:
         payload = entry.payload;
         NullChecks.checkNotNull(payload);
         callbacks.onErrorAt(entry.argLong, (Throwable)payload);
         break;
      case 9:
         // Start resets pause and resume state and records its own sequence as the base for later
         // frame offsets.
         this.active = false;
         this.paused = false;
         this.lastResumeSeq = -1L;
         this.lastPauseSeq = -1L;
         this.lastSeq = entry.seq;
         callbacks.onStart(entry.argLong);
         break;
      case 10:
         callbacks.onStop(entry.argLong);
         break;
      case 11:
         this.active = true;
         this.paused = true;
         // Sequences queued before the pause are discarded.
         this.pendingQueue.clear();
         callbacks.onPause(entry.argLong);
         break;
      case 12:
         // Payloads before the first pause or after a start are dropped, but their entry is still
         // recycled.
         if(this.active) {
            payload = entry.payload;
            NullChecks.checkNotNull(payload);
            callbacks.onPayload((Payload)payload, entry.argLong);
         }
         break;
      case 13:
         payload = entry.payload;
         NullChecks.checkNotNull(payload);
         callbacks.onFailure(entry.argLong, (Throwable)payload);
         break;
      case 14:
         this.paused = false;
         this.lastResumeSeq = entry.seq;
         callbacks.onResume(entry.argLong);
         break;
      case 15:
         this.paused = true;
         break;
      case 16:
         payload = entry.payload;
         NullChecks.checkNotNull(payload);
         callbacks.onResumeFailure(entry.argLong, (Throwable)payload);
         break;
      case 17:
         callbacks.onResumed(entry.argLong);
         break;
      case 18:
         // Frames outside the paused state return early and skip the pool step below.
         if(!this.paused) {
            // Not recycled: the entry is left to its sender.
            return;
         }

         if(this.skipNext) {
            this.skipNext = false;
            break;
         }

         // Example: start at seq 100 with no resume, and a frame at seq 130 gives offset 30; after
         // a resume at seq 120 the same frame gives 10. The cast to int truncates differences
         // beyond the int range.
         long baseSeq = this.lastResumeSeq;
         if(baseSeq == -1L) {
            baseSeq = this.lastSeq;
         }

         callbacks.onFrame((int)(entry.seq - baseSeq), entry.argLong, entry.extra);
         break;
      case 19:
         // The long sequence is boxed to a Long when added to the queue.
         this.pendingQueue.add(entry.seq);
         break;
      case 20:
         Queue pending = this.pendingQueue;
         if(!pending.isEmpty()) {
            Object seq = pending.remove();
            if(seq != null) {
               this.recycleQueue.add(seq);
            }
         }
         break;
      case 21:
         // Codes 21 and 22 have the same effect and differ only in step order.
         this.skipNext = true;
         Queue recycled = this.recycleQueue;
         if(!recycled.isEmpty()) {
            recycled.remove();
         }
         break;
      case 22:
         Queue recycledQueue = this.recycleQueue;
         if(!recycledQueue.isEmpty()) {
            recycledQueue.remove();
         }

         this.skipNext = true;
         break;
      case 23:
         this.flushing = false;
         this.lastPauseSeq = entry.seq;
         callbacks.onEvent(23, entry.argLong);
         break;
      case 24:
         this.flushing = true;
         this.pendingQueue.clear();
         callbacks.onEvent(24, entry.argLong);
         break;
      case 25:
         if(this.flushing) {
            this.skipNext = false;
            // arg1 of 1 becomes true; any other value becomes false.
            callbacks.onReady(entry.argLong, message.arg1 == 1);
         }
         break;
      case 26:
         payload = entry.payload;
         NullChecks.checkNotNull(payload);
         callbacks.onReadyFailure(entry.argLong, (Throwable)payload);
         break;
      case 27:
         payload = entry.payload;
         NullChecks.checkNotNull(payload);
         // Code 27 expects a Pair whose two members are Strings.
         Pair pair = (Pair)payload;
         callbacks.onPair((String)pair.first, (String)pair.second);
         break;
      case 28:
      case 29:
         // Codes 28 and 29 only require a payload and are otherwise ignored.
         NullChecks.checkNotNull(entry.payload);
         break;
      case 30:
         callbacks.onEvent(30, entry.argLong);
         break;
      case 31:
         callbacks.onEvent(31, entry.argLong);
         break;
      case 32:
         callbacks.onEvent(32, entry.argLong);
         break;
      case 33:
         callbacks.onEvent(33, entry.argLong);
         break;
      case 34:
         // Codes 34 to 36 pass message.arg1 through as an int.
         callbacks.onTiming(entry.argLong, message.arg1);
         break;
      case 35:
         callbacks.onTimingEnd(entry.argLong, message.arg1);
         break;
      case 36:
         long argLong = entry.argLong;
         int arg1 = message.arg1;
         payload = entry.payload;
         NullChecks.checkNotNull(payload);
         callbacks.onTimingError((Throwable)payload, arg1, argLong);
         break;
      case 37:
         callbacks.onEvent(37, entry.argLong);
         break;
      case 38:
         callbacks.onEvent(38, entry.argLong);
         break;
      case 39:
         callbacks.onEvent(39, entry.argLong);
         break;
      case 40:
         callbacks.onEvent(40, entry.argLong);
         break;
      case 41:
         callbacks.onEvent(41, entry.argLong);
         break;
      case 42:
         callbacks.onEvent(42, entry.argLong);
         break;
      case 43:
         callbacks.onEvent(43, entry.argLong);
         break;
      case 44:
         callbacks.onEvent(44, entry.argLong);
         break;
      case 45:
         payload = entry.payload;
         NullChecks.checkNotNull(payload);
         callbacks.onMap(message.arg1, (Map)payload);
         break;
      default:
         break;
      }

      // Returns the entry to the shared free list, keeping at most five.
      synchronized(MessagePool.poolLock) {
         // References are dropped first so pooled entries keep no callbacks or payloads alive;
         // once the list is full, the entry is left for garbage collection.
         entry.callbacks = null;
         entry.payload = null;
         int size = MessagePool.poolSize;
         if(size < 5) {
            // Pushes onto the head of a singly linked list through nextFree; holding the lock
            // keeps the size check and the push together.
            entry.nextFree = MessagePool.poolHead;
            MessagePool.poolHead = entry;
            MessagePool.poolSize = size + 1;
         }
      }
   }
}
