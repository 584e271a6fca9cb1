/*
 * Drives a MediaCodec-backed stage through the CodecStage interface. configure must run first: it
 * builds the EncodeSession and the CodecWrapper and starts the codec, and the other codec methods
 * assert that codec is set. drainOutput works one buffer behind: each call releases the buffer
 * held in current, and then dequeues the next one into current, so the timestamp it returns
 * belongs to the buffer just released. finish stops the codec, logs how many submitted frames the
 * progress tracker has not counted, and releases the session's surface, tracker and handler
 * thread. flush resets the drain state so draining starts fresh.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.view.Surface;

import java.util.Arrays;
import java.util.List;

public class MediaCodecWrapper implements CodecStage {
   private static short[] encodedStrings = {5298, 5310, 5309, 5310, 5283, 5372, 5285, 5283, 5296, 5311,  5282, 5303, 5300, 5283, 3519, 3507, 3512, 3513, 3519, 3580,  3509, 3506, 3514, 3507, 3558, 3580, 1151, 1139, 1151, 1074,  1051, 1082, 1084, 1072, 1083, 1082, 1069, 1151, 1039, 1069,  1082, 1068, 1082, 1073, 1067, 1086, 1067, 1078, 1072, 1073,  1151, 1035, 1078, 1074, 1082, 1125, 1151, 5070, 5100, 5115,  5096, 5111, 5105, 5099, 5101, 5054, 5102, 5098, 5101, 5028,  5054, 235, 239, 235, 227, -32334, -32323, -32326, -32323,  -32345, -32324, -25794, -25855, -25844, -25843, -25849, -25796,  -25830, -25847, -25850, -25829, -25845, -25849, -25844, -25843,  -25830, -25822, -25814, -25819, -25798, -25766, -31498, -31495,  -31490, -31495, -31517, -31496, -31574, -31568, -31491, -31530,  -31518, -31503, -31491, -31499, -31532, -31518, -31489, -31520,  -31552, -31499, -31518, -31501, -31499, -31490, -31516, -31571,  -31563, -31517, -27329, -27352, -27359, -27352, -27348, -27330,  -27352, -28402, -28376, -28357, -28364, -28375, -28359, -28363,  -28354, -28353, -28395, -28369, -28370, -28374, -28369, -28370,  -28407, -28369, -28376, -28356, -28357, -28359, -28353, -28388,  -28363, -28376, -28400, -28392, -28393, -28408, -28312, -25061,  -25076, -25083, -25076, -25080, -25062, -25076, -25005, -25015,  -25084, -25055, -25080, -25081, -25075, -25083, -25076, -25061,  -25027, -25087, -25061, -25076, -25080, -25075, -25017, -25064,  -25060, -25088, -25059, -25030, -25080, -25073, -25076, -25083,  -25072, 10245, 10255, 10262, 10256, 10251, 9851, 9796,  9801, 9800, 9794, 9849, 9823, 9804, 9795,  9822, 9806, 9794, 9801, 9800, 9823,  9831, 9839, 9824, 9855, 9759, 13986,  13992, 14001, 14007, 13996, 13958, 14056, 11179,  11169, 11192, 11198, 11173, 11144, 11233};
   public MediaFormat format;
   /**
    * This is the output buffer dequeued by the previous drainOutput call and not yet released.
    */
   public EncodedBuffer current;
   public CodecWrapper codec;
   public EncodeSession session;
   public CodecCallback callback;
   /**
    * Set when drainOutput releases a buffer flagged end-of-stream, and cleared only by flush.
    */
   public boolean endOfStream;
   public final DefaultEncoderFactory factory;
   /**
    * Holds the timestamp of the most recently stored output buffer. It is -1 before any buffer is
    * stored and again after flush.
    */
   public long lastPresentationTimeUs;

   /**
    * Rebuilds a string by XOR-ing each entry of encodedStrings in [start, end) with key and
    * narrowing it to a char, so the result always has end - start characters.
    */
   public static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }
      return new String(chars);
   }

   public MediaCodecWrapper(final DefaultEncoderFactory factory) {
      this.factory = factory;
      this.lastPresentationTimeUs = -1L;
   }

   /**
    * Here is an example of the one-behind flow. The codec yields buffers stamped 0 and 33333. The
    * first call holds nothing, dequeues the 0 buffer and returns -1. The second call releases it,
    * returns 0 and holds the 33333 buffer.
    */
   @Override
   public final long drainOutput(final long n) {
      final EncodedBuffer pending = this.current;
      // -1 is returned when nothing was released or when the released buffer carried
      // end-of-stream.
      long result = -1L;
      if (pending != null && pending.index >= 0) {
         final MediaCodec.BufferInfo bufferInfo = pending.info;
         final long presentationTimeUs = bufferInfo.presentationTimeUs;
         if (Build.VERSION.SDK_INT >= 29) {
            final MediaFormat mediaFormat = this.format;
            if (mediaFormat != null) {
               final String key = decodeString(0, 14, 5329);
               if (mediaFormat.containsKey(key)) {
                  this.format.getInteger(key);
               }
            }
         }
         // The release flag is derived from comparing the buffer's timestamp with zero, so
         // negative timestamps are released differently from those at or after zero.
         final boolean b = SharedHelpers.fromSign(Long.compare(bufferInfo.presentationTimeUs, 0L));
         try {
            final CodecWrapper a2 = this.codec;
            Assertions.checkNotNull(a2);
            a2.releaseOutput(this.current, b);
         }
         catch (IllegalStateException e) {
            // A codec in the wrong state is rethrown with the codec's name and the buffer
            // timestamp in the message, and the original is kept as the cause.
            final StringBuilder sb = SharedHelpers.create().append(decodeString(14, 26, 3548));
            final CodecWrapper a3 = this.codec;
            Assertions.checkNotNull(a3);
            final StringBuilder sb2 = sb.append(a3.name);
            final String message = Arguments.format(decodeString(26, 57, 1119), sb2, presentationTimeUs);
            throw new IllegalStateException(message, e);
         }
         // 0x4: end-of-stream flag
         if ((bufferInfo.flags & 0x4) != 0) {
            this.endOfStream = true;
         }
         else {
            // Only non-negative timestamps count as submitted frames. The session's tracker must
            // exist here, since a missing one throws.
            if (bufferInfo.presentationTimeUs >= 0L) {
               final EncodeSession encodeSession = this.session;
               Assertions.checkNotNull(encodeSession);
               encodeSession.submittedFrames += 1L;
               final ProgressTracker tracker = encodeSession.tracker;
               if (tracker == null) {
                  throw ValueUtil.missingValue();
               }
               tracker.notifyFrame();
            }
            result = presentationTimeUs;
         }
         // Clearing current after the release keeps the same buffer from being released again by
         // the next call.
         this.current = null;
      }
      final EncodedBuffer next;
      try {
         final CodecWrapper a3 = this.codec;
         Assertions.checkNotNull(a3);
         next = a3.dequeueOutput(n);
         // A null from dequeueOutput means nothing arrived within timeout n. The timestamp of the
         // buffer released above is still returned.
         if (next == null) {
            return result;
         }
      }
      catch (Throwable e) {
         // Any failure while dequeuing, including the null check on codec, is wrapped in an
         // IllegalStateException.
         final StringBuilder sb = SharedHelpers.create();
         final String message = Arguments.format(decodeString(57, 71, 5022), sb, result);
         throw new IllegalStateException(message, e);
      }
      // Buffers with a negative index are not stored, so the next call never releases them.
      if (next.index >= 0) {
         this.current = next;
         this.lastPresentationTimeUs = next.info.presentationTimeUs;
      }
      return result;
   }

   @Override
   public final EncodedBuffer dequeueInputBuffer(final long n) {
      final CodecWrapper a00 = this.codec;
      Assertions.checkNotNull(a00);
      return a00.dequeueInput(n);
   }

   @Override
   public final long getPresentationTimeUs() {
      return this.lastPresentationTimeUs;
   }

   @Override
   public final String getConfiguredName() {
      final CodecWrapper a00 = this.codec;
      Assertions.checkNotNull(a00);
      return a00.name;
   }

   @Override
   public final String getCodecName() {
      final CodecWrapper a00 = this.codec;
      Assertions.checkNotNull(a00);
      final MediaCodec mediaCodec = a00.mediaCodec;
      String name = null;
      try {
         name = mediaCodec.getName();
      }
      catch (IllegalStateException ex) {
         // name unavailable, null is returned
      }
      return name;
   }

   @Override
   public final boolean isEndOfStream() {
      return this.endOfStream;
   }

   @Override
   public final void configure(final MediaFormat mediaFormat, final CodecCallback codecCallback, final List list, final int i, final boolean b) {
      this.format = mediaFormat;
      this.callback = codecCallback;
      final DefaultEncoderFactory encoderFactory = this.factory;
      final BackendHolder backend = encoderFactory.backend;
      this.session = new EncodeSession(backend, codecCallback, i);
      final CodecWrapper created;
      // An empty list with b false takes the decoder path, which needs a string read from the
      // format under a fixed key. Any other combination goes to the factory's codecFactory with
      // the list and flag. Both paths get the new session's surface.
      if (list.isEmpty() && !b) {
         final String formatValue = mediaFormat.getString(decodeString(71, 75, 134));
         Assertions.checkNotNull(formatValue);
         created = MediaCodecFactory.createDecoder(mediaFormat, this.session.surface, codecCallback, formatValue);
      }
      else {
         created = encoderFactory.codecFactory.createCodec(mediaFormat, this.session.surface, codecCallback, list, b);
      }
      this.codec = created;
      // The codec is started before configure returns, so draining and queueing can follow at
      // once.
      created.start();
   }

   @Override
   public final void queueInputBuffer(final EncodedBuffer encodedBuffer) {
      final CodecWrapper a00 = this.codec;
      Assertions.checkNotNull(a00);
      a00.queueInput(encodedBuffer);
   }

   @Override
   public final boolean isAsync() {
      return false;
   }

   @Override
   public final void queueBitmap(final int n, final Bitmap bitmap) {
      final BackendHolder backend = this.factory.backend;
      SharedChecks.checkNotNull(bitmap, 1);
      // A backend without an encoder throws instead of dropping the bitmap.
      final Encoder2 encoder = backend.encoder;
      if (encoder == null) {
         throw ValueUtil.missingValue();
      }
      encoder.renderBitmap(n, bitmap);
   }

   @Override
   public final void finish() {
      try {
         final Object[] args = new Object[0];
         final String message = decodeString(75, 81, -32300);
         final String tag = decodeString(81, 101, -25752);
         DebugLog.log(tag, message, args);
         final ErrorCollector collector = new ErrorCollector(0);
         final CodecWrapper a2 = this.codec;
         // Errors gathered in collector are thrown only at the end, after the session's resources
         // below have been released.
         new CodecStopper(collector, a2, 9).stop();
         final EncodeSession encodeSession = this.session;
         Throwable error;
         if (encodeSession != null) {
            final long submitted = encodeSession.submittedFrames;
            final ProgressTracker tracker = encodeSession.tracker;
            if (tracker == null) {
               error = ValueUtil.missingValue();
               throw error;
            }
            long counted;
            // frameCount is read while holding the tracker's monitor, so the read is ordered with
            // any other block synchronized on the same tracker.
            synchronized (tracker) {
               counted = tracker.frameCount;
            }
            // This is the share of submitted frames the tracker has not counted, as a percent: 200
            // submitted and 190 counted gives 5.0. With 0 submitted, the double division yields
            // NaN instead of throwing.
            final Object[] percentArgs = {(double)(submitted - counted) / encodeSession.submittedFrames * 100.0};
            DebugLog.log(tag, decodeString(101, 129, -31600), percentArgs);
            final EncodeSession releasing = this.session;
            final Object[] releaseArgs = new Object[0];
            final String releaseMessage = decodeString(129, 136, -27315);
            final Object[] releaseArgsCopy = Arrays.copyOf(releaseArgs, 0);
            final String sessionTag = decodeString(136, 166, -28326);
            DebugLog.log(sessionTag, releaseMessage, releaseArgsCopy);
            final Surface surface = releasing.surface;
            if (surface != null) {
               surface.release();
            }
            // The surface and tracker are dropped only after the tracker's count was read above,
            // since the percentage needs it.
            releasing.surface = null;
            releasing.tracker = null;
            final HandlerThread thread = releasing.thread;
            if (thread != null) {
               DebugLog.log(sessionTag, decodeString(166, 200, -24983), Arrays.copyOf(new Object[0], 0));
               // quitSafely lets messages already due on the thread finish before its looper
               // stops.
               thread.quitSafely();
               releasing.thread = null;
            }
         }
         error = collector.error;
         if (error != null) {
            throw error;
         }
      }
      catch (Throwable t) {
         // Any throwable, checked or not, leaves finish unwrapped.
         throw sneakyThrow(t);
      }
   }

   @Override
   public final void flush() {
      final Object[] args = new Object[0];
      final String message = decodeString(200, 205, 10339);
      DebugLog.log(decodeString(205, 225, 9773), message, args);
      final CodecWrapper a00 = this.codec;
      Assertions.checkNotNull(a00);
      // Markers are appended to the codec's log before and after the flush call, so a log holding
      // only the first marker shows the flush did not return.
      final StringBuilder sb = a00.log.append(decodeString(225, 232, 14020));
      a00.mediaCodec.flush();
      sb.append(decodeString(232, 239, 11213));
      // After MediaCodec.flush, previously dequeued buffer indices are no longer valid. So current
      // is dropped without release, and the timestamp and end-of-stream state start over.
      this.lastPresentationTimeUs = -1L;
      this.endOfStream = false;
      this.current = null;
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable propagates unchanged. The
      // RuntimeException return type lets callers write throw sneakyThrow(t).
      throw (T) thrown;
   }
}
