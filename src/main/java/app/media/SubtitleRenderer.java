/*
 * Turns subtitle samples from the source into timed cues. A parser is built for one accepted mime
 * type, and each render call first takes a decoded chunk, then moves an event index through the
 * current chunk and publishes the cues for the position. It then feeds newly read samples into the
 * parser. Cues go to a Handler on the given looper, or straight to the output when no looper was
 * given. The state field runs from 0, normal feeding, through 1, where an end-of-stream buffer is
 * sent next, to 2, where feeding stops until the parser drains and is rebuilt.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SubtitleRenderer extends BaseRenderer implements Handler.Callback {
   /**
    * Masked table. Its slices are: 0–20 the mime type accepted by initDecoder, 20–70 the error
    * message there, 70–109 and 121–160 log messages, 109–121 and 160–172 log tags, 172–192 the
    * mime type in supportsFormat, and 192–204 the name.
    */
   private static short[] $ = new short[]{
      -7210,
      -7225,
      -7225,
      -7205,
      -7202,
      -7212,
      -7210,
      -7229,
      -7202,
      -7208,
      -7207,
      -7272,
      -7217,
      -7270,
      -7228,
      -7230,
      -7211,
      -7227,
      -7202,
      -7225,
      -6231,
      -6244,
      -6244,
      -6259,
      -6267,
      -6248,
      -6244,
      -6259,
      -6260,
      -6200,
      -6244,
      -6265,
      -6200,
      -6261,
      -6246,
      -6259,
      -6263,
      -6244,
      -6259,
      -6200,
      -6260,
      -6259,
      -6261,
      -6265,
      -6260,
      -6259,
      -6246,
      -6200,
      -6258,
      -6265,
      -6246,
      -6200,
      -6243,
      -6266,
      -6245,
      -6243,
      -6248,
      -6248,
      -6265,
      -6246,
      -6244,
      -6259,
      -6260,
      -6200,
      -6258,
      -6265,
      -6246,
      -6267,
      -6263,
      -6244,
      3862,
      3888,
      3879,
      3889,
      3884,
      3889,
      3881,
      3872,
      3941,
      3873,
      3872,
      3878,
      3882,
      3873,
      3884,
      3883,
      3874,
      3941,
      3875,
      3876,
      3884,
      3881,
      3872,
      3873,
      3947,
      3941,
      3894,
      3889,
      3895,
      3872,
      3876,
      3880,
      3843,
      3882,
      3895,
      3880,
      3876,
      3889,
      3960,
      3279,
      3326,
      3299,
      3311,
      3273,
      3326,
      3317,
      3327,
      3326,
      3305,
      3326,
      3305,
      1009,
      983,
      960,
      982,
      971,
      982,
      974,
      967,
      898,
      966,
      967,
      961,
      973,
      966,
      971,
      972,
      965,
      898,
      964,
      963,
      971,
      974,
      967,
      966,
      908,
      898,
      977,
      982,
      976,
      967,
      963,
      975,
      996,
      973,
      976,
      975,
      963,
      982,
      927,
      65,
      112,
      109,
      97,
      71,
      112,
      123,
      113,
      112,
      103,
      112,
      103,
      7231,
      7214,
      7214,
      7218,
      7223,
      7229,
      7231,
      7210,
      7223,
      7217,
      7216,
      7281,
      7206,
      7283,
      7213,
      7211,
      7228,
      7212,
      7223,
      7214,
      -5120,
      -5071,
      -5076,
      -5088,
      -5114,
      -5071,
      -5062,
      -5072,
      -5071,
      -5082,
      -5071,
      -5082
   };
   /**
    * 0 means feed input; 1 means queue an end-of-stream buffer on the next render; 2 means that
    * buffer was queued and the parser is waiting to be rebuilt.
    */
   public int state;
   public Format format;
   public final Handler handler;
   public SubtitleParser subtitleParser;
   public SubtitleChunk currentChunk;
   /**
    * -1 while there is no current chunk, which clearChunks sets. Otherwise it is the index of the
    * next event time not yet passed.
    */
   public int nextEventIndex;
   public final FormatHolder formatHolder;
   /**
    * A decoded chunk taken from the parser but not yet shown, because its start time is still
    * ahead.
    */
   public SubtitleChunk pendingChunk;
   public final RendererOptions options;
   /**
    * While true, samples without flag bit 1 are dropped instead of decoded.
    */
   public boolean flushing;
   public final TextOutput output;
   public boolean inputEnded;
   public DecoderInputBuffer inputBuffer;
   public long positionUs;
   public long lastEventTimeUs;
   public boolean outputEnded;
   /**
    * All three times use Long.MIN_VALUE + 1 as an unset marker. While this one holds the marker,
    * the end check at the top of render never fires.
    */
   public long postponeTimeUs;

   // Decodes the masked characters in [start, end) of the table with the given key.
   private static String $(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)($[start + i] ^ key);
      }

      return new String(chars);
   }

   public SubtitleRenderer(Looper looper, TextOutput output, RendererOptions options) {
      super(3);
      this.output = output;
      Handler messageHandler;
      // Without a looper, cues are delivered on the calling thread through renderCues.
      if (looper == null) {
         messageHandler = null;
      } else {
         messageHandler = new Handler(looper, this);
      }

      this.handler = messageHandler;
      this.options = options;
      this.formatHolder = new FormatHolder(0);
      this.postponeTimeUs = -9223372036854775807L;
      this.lastEventTimeUs = -9223372036854775807L;
      this.positionUs = -9223372036854775807L;
   }

   /**
    * Needs format to be set, and throws a format exception for any mime type other than the single
    * accepted one. It sets flushing, so decoding restarts at the next sample carrying flag bit 1,
    * then picks one of two parsers by a config flag.
    */
   public static void initDecoder(SubtitleRenderer renderer) {
      renderer.flushing = true;
      RendererOptions options = renderer.options;
      Format format = renderer.format;
      Preconditions3.checkNotNull(format);
      String mimeType = format.sampleMimeType;
      String expectedMimeType = $(0, 20, -7241);
      if (!mimeType.equals(expectedMimeType)) {
         throw SharedHelpers.formatException($(20, 70, -6168));
      } else {
         SubtitleParser parser;
         if (options.config.sortSubripSubtitles) {
            parser = new WebVttStyleParser();
         } else {
            parser = new WebVttSubtitleParser();
         }

         renderer.subtitleParser = parser;
      }
   }

   /**
    * Returns Long.MAX_VALUE when there is no current chunk or its events are used up, which ends
    * the advance loop in render. For example, with 3 event times and nextEventIndex 3, it returns
    * MAX_VALUE.
    */
   private long getNextEventTime() {
      int index = this.nextEventIndex;
      if (index == -1) {
         return Long.MAX_VALUE;
      } else {
         SubtitleChunk chunk = this.currentChunk;
         Preconditions3.checkNotNull(chunk);
         if (this.nextEventIndex >= chunk.getEventTimeCount()) {
            return Long.MAX_VALUE;
         } else {
            return chunk.getEventTime(this.nextEventIndex);
         }
      }
   }

   @Override
   public boolean handleMessage(Message msg) {
      // Only what 0 is known; that is the code render and publishEmptyCues send with a CueGroup.
      if (msg.what == 0) {
         this.renderCues((CueGroup)msg.obj);
         return true;
      } else {
         throw ExceptionFactory2.unsupportedMessage();
      }
   }

   @Override
   public boolean isEnded() {
      return this.outputEnded;
   }

   @Override
   public boolean isReady() {
      return true;
   }

   @Override
   public String getName() {
      return $(192, 204, -5036);
   }

   @Override
   public void onDisabled() {
      // publishEmptyCues runs while the time fields still hold their old values, before they are
      // reset to the marker.
      this.format = null;
      this.postponeTimeUs = -9223372036854775807L;
      this.publishEmptyCues();
      this.lastEventTimeUs = -9223372036854775807L;
      this.positionUs = -9223372036854775807L;
      this.clearChunks();
      Decoder decoder = this.subtitleParser;
      // A parser must exist, so this call needs initDecoder to have run since the last release.
      Preconditions3.checkNotNull(decoder);
      decoder.release();
      this.subtitleParser = null;
      this.state = 0;
   }

   @Override
   public void onPositionReset(long positionUs, boolean joining) {
      this.positionUs = positionUs;
      this.publishEmptyCues();
      this.inputEnded = false;
      this.outputEnded = false;
      this.postponeTimeUs = -9223372036854775807L;
      // Once an end-of-stream buffer may be queued (state 1 or 2), flushing is not enough, so the
      // parser is rebuilt. Otherwise the chunks are dropped and the parser is flushed.
      if (this.state != 0) {
         this.resetDecoder();
      } else {
         this.clearChunks();
         Decoder decoder = this.subtitleParser;
         Preconditions3.checkNotNull(decoder);
         decoder.flush();
      }
   }

   @Override
   public void render(long timeUs, long elapsedRealtimeUs) {
      this.positionUs = timeUs;
      // At the final stream, reaching postponeTimeUs ends output and frees both chunks.
      if (this.streamFinal) {
         long endTimeUs = this.postponeTimeUs;
         if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
            this.clearChunks();
            this.outputEnded = true;
         }
      }

      if (!this.outputEnded) {
         // At most one decoded chunk is held at a time. A decode error is logged, cues are cleared
         // and the parser is rebuilt, ending this call.
         if (this.pendingChunk == null) {
            Preconditions3.checkNotNull(this.subtitleParser);

            try {
               DecoderQueue queue = this.subtitleParser;
               Preconditions3.checkNotNull(queue);
               this.pendingChunk = (SubtitleChunk)queue.dequeueOutputBuffer();
            } catch (SubtitleDecoderException e) {
               StringBuilder builder = SharedHelpers.newStringBuilder();
               builder.append($(70, 109, 3909));
               String message = CollectionFactory.appendAndBuild(this.format, builder);
               Log.e($(109, 121, 3227), message, e);
               this.publishEmptyCues();
               this.resetDecoder();
               return;
            }
         }

         // Cue updates and input feeding run only while rendererState is 2.
         if (this.rendererState == 2) {
            boolean changed = false;
            if (this.currentChunk != null) {
               long nextEventTimeUs = this.getNextEventTime();

               // Moves past every event at or before timeUs. With events at 0, 1000 and 2000 and
               // timeUs 1500, the index moves from 0 to 2 and the loop stops at 2000.
               while(nextEventTimeUs <= timeUs) {
                  ++this.nextEventIndex;
                  nextEventTimeUs = this.getNextEventTime();
                  changed = true;
               }
            }

            // Whether the cues shown for the current position have to be published again.
            boolean update = changed;
            SubtitleChunk pending = this.pendingChunk;
            if (pending != null) {
               // Flag bit 4 marks an end-of-stream chunk. It is acted on only when nothing
               // advanced and the current chunk has no events left: in state 2 the parser is
               // rebuilt, and otherwise output ends.
               if (SharedHelpers.isEqual(((DecoderBuffer)pending).flags & 4, 4)) {
                  if (!changed) {
                     if (this.getNextEventTime() == Long.MAX_VALUE) {
                        if (this.state == 2) {
                           this.resetDecoder();
                        } else {
                           this.clearChunks();
                           this.outputEnded = true;
                        }
                     }
                  }
               } else if (((SubtitleEvent)pending).timeUs <= timeUs) {
                  SubtitleEvent current = this.currentChunk;
                  if (current != null) {
                     current.release();
                  }

                  this.nextEventIndex = pending.getNextEventTimeIndex(timeUs);
                  this.currentChunk = pending;
                  this.pendingChunk = null;
                  update = true;
               }
            }

            if (update) {
               Preconditions3.checkNotNull(this.currentChunk);
               int index = this.currentChunk.getNextEventTimeIndex(timeUs);
               long eventTimeUs;
               // Picks the last event at or before timeUs: index -1 means past every event, so the
               // last one is used, and index 2 gives event 1. With index 0 or no events, the
               // chunk's own timeUs is used.
               if (index != 0 && this.currentChunk.getEventTimeCount() != 0) {
                  SubtitleChunk chunk = this.currentChunk;
                  eventTimeUs = chunk.getEventTime(index == -1 ? chunk.getEventTimeCount() - 1 : index - 1);
               } else {
                  eventTimeUs = ((SubtitleEvent)this.currentChunk).timeUs;
               }

               // Requires eventTimeUs and lastEventTimeUs to differ from the unset marker.
               Preconditions3.requireTrue(SharedHelpers.isNonZero(eventTimeUs < -9223372036854775807L ? -1 : (eventTimeUs == -9223372036854775807L ? 0 : 1)));
               Preconditions3.requireTrue(this.lastEventTimeUs != -9223372036854775807L);
               CueGroup emptyGroup = CueGroup.EMPTY;
               List cues = this.currentChunk.getCues(timeUs);
               CueGroup cueGroup = new CueGroup(cues);
               Handler messageHandler = this.handler;
               if (messageHandler != null) {
                  // Posted with what 0, so handleMessage shows the cues on the looper's thread.
                  ArrayUtil.sendMessage(messageHandler, cueGroup, 0);
               } else {
                  this.renderCues(cueGroup);
               }
            }

            // After the end-of-stream buffer is queued, no more input is read until the parser is
            // rebuilt.
            if (this.state == 2) {
               return;
            }

            // Feed input buffers to the decoder until no more input is available.
            try {
               while(!this.inputEnded) {
                  DecoderInputBuffer buffer = this.inputBuffer;
                  if (buffer == null) {
                     DecoderQueue queue = this.subtitleParser;
                     Preconditions3.checkNotNull(queue);
                     buffer = (DecoderInputBuffer)queue.dequeueInputBuffer();
                     // No free input buffer yet, so the next render call tries again.
                     if (buffer == null) {
                        return;
                     }

                     this.inputBuffer = buffer;
                  }

                  // Sends the held buffer with only flag bit 4 set, without reading a sample, then
                  // moves to state 2.
                  if (this.state == 1) {
                     ((DecoderBuffer)buffer).flags = 4;
                     DecoderQueue queue = this.subtitleParser;
                     Preconditions3.checkNotNull(queue);
                     queue.queueInputBuffer(buffer);
                     this.inputBuffer = null;
                     this.state = 2;
                     return;
                  }

                  FormatHolder holder = this.formatHolder;
                  // -4 means a sample was read and -3 means nothing is available now. Any other
                  // result loops to read again into the same buffer.
                  int result = this.readSource(holder, buffer, 0);
                  if (result == -4) {
                     // An end-of-stream sample stops input and clears flushing, but it is still
                     // queued so the parser sees the end.
                     if (SharedHelpers.isEqual(((DecoderBuffer)buffer).flags & 4, 4)) {
                        this.inputEnded = true;
                        this.flushing = false;
                     } else {
                        Format sampleFormat = holder.format;
                        if (sampleFormat == null) {
                           // With no format known yet, the buffer is kept for the next call.
                           return;
                        }

                        buffer.subsampleOffsetUs = sampleFormat.subsampleOffsetUs;
                        Buffer data = buffer.data;
                        if (data != null) {
                           // flip sets the limit to the written length and rewinds, so the parser
                           // reads the sample from its start.
                           data.flip();
                        }

                        // While flushing, a sample without flag bit 1 is skipped and its buffer is
                        // reused by the next read. The first flag-1 sample clears flushing for
                        // good.
                        if (this.flushing &= !SharedHelpers.isEqual(((DecoderBuffer)buffer).flags & 1, 1)) {
                           continue;
                        }
                     }

                     DecoderQueue queue = this.subtitleParser;
                     Preconditions3.checkNotNull(queue);
                     queue.queueInputBuffer(buffer);
                     this.inputBuffer = null;
                  } else if (result == -3) {
                     return;
                  }
               }
            } catch (SubtitleDecoderException e) {
               StringBuilder builder = SharedHelpers.newStringBuilder();
               builder.append($(121, 160, 930));
               String message = CollectionFactory.appendAndBuild(this.format, builder);
               Log.e($(160, 172, 21), message, e);
               this.publishEmptyCues();
               this.resetDecoder();
            }
         }
      }
   }

   /**
    * The output must also be a CueForwarder, or the cast throws. Besides the full cues, its
    * owner's listener gets one CueText per cue that carries only the cue's text.
    */
   private void renderCues(CueGroup cueGroup) {
      TextOutput textOutput = this.output;
      ImmutableList cues = cueGroup.cues;
      textOutput.onCues(cues);
      CueForwarder forwarder = (CueForwarder)textOutput;
      ArrayList texts = SharedHelpers.newArrayList();
      if (cues != null) {
         Iterator iterator = ((ImmutableCollection)cues).iterator();

         while(iterator.hasNext()) {
            CharSequence text = ((Cue)iterator.next()).text;
            CueText cueText = new CueText(0);
            cueText.text = text;
            texts.add(cueText);
         }
      }

      // Also pass the plain cue texts on to the owner's listener.
      forwarder.owner.listener.onCues(texts);
   }

   /**
    * Forgets the held input buffer, sets the index to -1, and releases and drops both decoded
    * chunks.
    */
   private void clearChunks() {
      this.inputBuffer = null;
      this.nextEventIndex = -1;
      SubtitleEvent current = this.currentChunk;
      if (current != null) {
         current.release();
         this.currentChunk = null;
      }

      SubtitleEvent pending = this.pendingChunk;
      if (pending != null) {
         pending.release();
         this.pendingChunk = null;
      }
   }

   @Override
   public int supportsFormat(Format format) {
      String mimeType = format.sampleMimeType;
      int support;
      if ($(172, 192, 7262).equals(mimeType)) {
         int cryptoType = format.cryptoType;
         support = 2;
         if (cryptoType == 0) {
            support = 4;
         }
      } else {
         support = SharedHelpers.isNonZero(MimeTypes.isText(mimeType) ? 1 : 0) ? 1 : 0;
      }

      return support | 128;
   }

   /**
    * Releases the parser and builds a new one, so decoding restarts from state 0 with flushing
    * set.
    */
   private void resetDecoder() {
      this.clearChunks();
      Decoder decoder = this.subtitleParser;
      Preconditions3.checkNotNull(decoder);
      decoder.release();
      this.subtitleParser = null;
      this.state = 0;
      initDecoder(this);
   }

   /**
    * Sends an empty cue list along the same Handler-or-direct path as regular cues, under the same
    * two time checks.
    */
   private void publishEmptyCues() {
      CueGroup emptyGroup = CueGroup.EMPTY;
      List cues = Collections.emptyList();
      long position = this.positionUs;
      Preconditions3.requireTrue(SharedHelpers.isNonZero(position < -9223372036854775807L ? -1 : (position == -9223372036854775807L ? 0 : 1)));
      Preconditions3.requireTrue(this.lastEventTimeUs != -9223372036854775807L);
      CueGroup cueGroup = new CueGroup(cues);
      Handler messageHandler = this.handler;
      if (messageHandler != null) {
         ArrayUtil.sendMessage(messageHandler, cueGroup, 0);
      } else {
         this.renderCues(cueGroup);
      }
   }
}
