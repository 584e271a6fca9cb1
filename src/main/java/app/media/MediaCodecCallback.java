/*
 * Handles asynchronous MediaCodec callbacks for two kinds of owner, chosen by mode. Nonzero mode
 * casts owner to CodecSession, fills input buffers from its frame queue and hands output to
 * CodecFrameHelper. Zero mode casts owner to CodecState, passes output buffers to its StateOutput
 * and finishes the stream at end-of-stream. Each callback tests mode first and casts owner inside
 * the call, so a mismatched owner fails only when a callback runs.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.concurrent.TimeUnit;

public class MediaCodecCallback extends MediaCodec.Callback {
  /**
   * Masked character data read only by decode, sliced by start and end with a key per message.
   */
  private static short[] charTable = {-31194, -31225, -31231, -31219, -31226, -31225, -31216, -31166, -31219, -31220, -31193,
          -31216, -31216, -31219, -31216, -31166, -31194, -31221, -31229, -31227, -31220, -31219, -31215, -31210,
          -31221, -31231, -31215, -31144, -31166, -19199, -19193, -19198, -19128, -19149, -19199, -19189, -19172,
          -19183, -19148, -19200, -19181, -19169, -19177, -19142, -19181, -19172, -19178, -19170, -19177, -19200,
          -21726, -21708, -21709, -21709, -21724, -21713, -21707, -21730, -21710, -21707, -21728, -21707, -21724,
          -21871, -21863, -21880, -21868, -21869, -21864, -21853, -21867, -21870, -21878, -21869, -21857, -21859,
          -21880, -21867, -21869, -21870, -31805, -31783, -31752, -31793, -31799, -31803, -31780, -31793, -31784,
          -31797, -31800, -31802, -31793, -19129, -19107, -19078, -19108, -19121, -19136, -19107, -19129, -19125,
          -19136, -19110, 11702, 11661, 11654, 11675, 11667, 11654, 11648, 11671, 11654, 11655, 11715, 11665, 11654,
          11664, 11670, 11663, 11671, 11715, 11653, 11665, 11660, 11662, 11715, 11654, 11661, 11648, 11660, 11655,
          11654, 11665, 11725, 11655, 11654, 11666, 11670, 11654, 11670, 11654, 11692, 11670, 11671, 11667, 11670,
          11671, 11681, 11670, 11653, 11653, 11654, 11665, 11737, 11715, 11718, 11655, 13322, 13323, 13354, 13328,
          13329, 13333, 13328, 13329, 13351, 13328, 13315, 13315, 13312, 13335, 13348, 13331, 13316, 13324, 13321,
          13316, 13319, 13321, 13312, 13381, 13351, 13340, 13329, 13312, 13351, 13328, 13315, 13315, 13312, 13335,
          13381, 13376, 13313, 13381, 13330, 13316, 13334, 13381, 13323, 13328, 13321, 13321, 13768, 13805, 13805,
          13796, 13798, 13792, 13805, 13760, 13811, 13798, 13812, 13804, 13796, 13807, 13813, 13764, 13817, 13794,
          13796, 13809, 13813, 13800, 13806, 13807, 13729, 13740, 13729, 3119, 3105, 3139, 3188, 3175, 3175, 3172,
          3187, 3144, 3183, 3175, 3182, 3131, 3105, 26175, 26174, 26143, 26149, 26148, 26144, 26149, 26148, 26134,
          26175, 26146, 26173, 26161, 26148, 26131, 26168, 26161, 26174, 26167, 26165, 26164, 26224, 18648, 18654,
          18651, 18577, 18666, 18648, 18642, 18629, 18632, 18669, 18649, 18634, 18630, 18638, 18659, 18634, 18629,
          18639, 18631, 18638, 18649};
  public final Object owner;
  /**
   * 0 selects CodecState handling, and any other value selects CodecSession handling.
   */
  public final int mode;

  public MediaCodecCallback(Object owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    // Session mode only logs the error with the codec's diagnostic info.
    if (this.mode != 0) {
      AssertUtil.check(e, 1);
      AppLogger logger = LogRegistry.log;
      StringBuilder buf = RuntimeHelpers.newStringBuilder().append(MediaCodecCallback.decode(0, 0x1d, -31134));
      String message = RuntimeHelpers.appendText(e.getDiagnosticInfo(), buf);
      logger.logError(MediaCodecCallback.decode(0x1d, 0x32, -19086), message, e);

    } else {
      // State mode reports four labelled entries with the exception: level, status, and the
      // recoverable and transient flags.
      AbstractMap tracker = CollectionFactory.newMap();
      CodecState logger2 = (CodecState)this.owner;
      String buf2 = LevelLabels2.describeLevel(logger2.level);
      tracker.put(MediaCodecCallback.decode(0x32, 0x3f, -21695), buf2);
      buf2 = logger2.status.toString();
      tracker.put(MediaCodecCallback.decode(0x3f, 0x50, -21764), buf2);
      buf2 = String.valueOf(e.isRecoverable());
      tracker.put(MediaCodecCallback.decode(0x50, 0x5d, -31830), buf2);
      buf2 = String.valueOf(e.isTransient());
      tracker.put(MediaCodecCallback.decode(0x5d, 0x68, -19154), buf2);
      logger2.output.reportError(e, tracker);
    }
  }

  @Override
  public void onInputBufferAvailable(MediaCodec codec, int index) {
    if (this.mode != 0) {
      AssertUtil.check(codec, 0);

      try {
         CodecSession codec2 = (CodecSession)this.owner;
         // poll waits up to one second. On timeout an empty buffer, with size 0, time 0 and flags
         // 0, is queued so the codec gets its index back.
         CodecCallback frame = (CodecCallback)CodecSession.getFrameQueue(codec2).poll(1L, TimeUnit.SECONDS);
         if (frame == null) {
            codec.queueInputBuffer(index, 0, 0, 0L, 0);
            return;
         }

         CodecSession.throttleFrame(frame, codec2);
         ByteBuffer buf = codec.getInputBuffer(index);
         CodecFrameHelper.presenter.encodeFrame(codec2.getCodec(), frame, codec2.getCallback(), buf, index);
      } catch (Throwable err) {
         try {
            CodecSession codec3 = (CodecSession)this.owner;
            OutputSettings callback = codec3.getCallback();
            CodecFrameHelper.reportInputError(callback, err);
         } finally {
            // Hand the buffer back empty so the codec does not stall.
            try {
               codec.queueInputBuffer(index, 0, 0, 0L, 0);
            } catch (Throwable ignored) {
            }
         }
      }
    }
  }

  @Override
  public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
    if (mode != 0) {
      AssertUtil.checkPair(codec, 0, info);
      // Set only after encodeOutput returns, so the error path releases index only when
      // encodeOutput did not complete.
      boolean delivered = false;

      try {
        CodecSession session = (CodecSession)owner;
        OutputSettings settings = session.getCallback();
        ByteBuffer buffer;
        // With output disabled, the buffer is released without rendering and nothing is encoded.
        if (!settings.enabled) {
          codec.releaseOutputBuffer(index, false);
          return;
        }

        buffer = codec.getOutputBuffer(index);
        CodecFrameHelper.encodeOutput(info, codec, settings, buffer, index);
        delivered = true;
        CodecSession.setLastFrameTime(session, SystemClock.elapsedRealtime());
      } catch (Throwable err) {
        try {
          OutputSettings settings = ((CodecSession)owner).getCallback();
          CodecFrameHelper.reportOutputError(settings, err);
        } finally {
          if (!delivered) {
            try {
              codec.releaseOutputBuffer(index, false);
            } catch (Throwable ignored) {
            }
          }
        }
      }

    } else {
        CodecState owner = (CodecState)this.owner;
        // End-of-stream flag without data skips straight to finishing the stream.
        if ((info.flags & 4) == 0 || info.size > 0) {
            // A negative index is reported with its value in the message and returns without any
            // release.
            if (index < 0) {
                StateOutput output = owner.output;
                Object[] args = new Object[1];
                CollectionFactory.putInt(args, index, 0);
                output.reportError(ArrayBuilder.format(MediaCodecCallback.decode(0x68, 0x9e, 11747), null, args), null);
                return;
            }

            ByteBuffer buffer = codec.getOutputBuffer(index);
            if (buffer == null) {
                StateOutput output = owner.output;
                Object[] args = new Object[1];
                CollectionFactory.putInt(args, index, 0);
                output.reportError(ArrayBuilder.format(MediaCodecCallback.decode(0x9e, 0xcc, 13413), null, args), null);
                return;
            }

            // Flag 2 is the codec-config bit and 4 is end-of-stream. Config buffers are narrowed
            // to exactly 2, so flags 6 become 2 and the stream is not finished.
            if ((info.flags & 2) != 0) {
                info.flags = 2;
            }

            // Only buffers that carry data are passed on. An IllegalArgumentException there is
            // reported with the buffer info, the buffer is released, and the stream is not
            // finished.
            if (info.size > 0) {
                try {
                    owner.output.onOutputBuffer(info, buffer);
                } catch (IllegalArgumentException error) {
                    StateOutput output = owner.output;
                    StringBuilder buf = RuntimeHelpers.newStringBuilder();
                    StringBuilder message = buf.append(CollectionFactory.prefixMessage(MediaCodecCallback.decode(0xcc, 0xe7, 13697), buf, error));
                    output.reportError(AndroidUtils.describeFailure(info, MediaCodecCallback.decode(0xe7, 0xf5, 3073), message), null);
                    codec.releaseOutputBuffer(index, false);
                    return;
                }
            }

            // Every buffer that reaches this point is released, whether or not it carried data.
            codec.releaseOutputBuffer(index, false);

            // Example: flags 4 with size 100 continues to finishStream after delivery. Flags 0, or
            // flags 4 with size 0 after narrowing, return here.
            if ((info.flags & 4) == 0 || info.size <= 0) {
                return;
            }
        }

        // Reached by an empty end-of-stream buffer, which skips the block above, or by an
        // end-of-stream buffer that carried data.
        MediaRequestCallback callback = owner.callback;
        CodecState.finishStream(owner.streamId, callback, owner);
    }
  }

  @Override
  public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    // Session mode only logs the new format verbosely. State mode stores it on the CodecState.
    if (mode != 0) {
      AssertUtil.check(format, 1);
      AppLogger logger = LogRegistry.log;
      StringBuilder buf = RuntimeHelpers.newStringBuilder();
      String message = RuntimeHelpers.appendObject(format, MediaCodecCallback.decode(0xf5, 0x10b, 26192), buf);
      logger.logVerbose(MediaCodecCallback.decode(0x10b, 0x120, 18603), message);
    } else {
      ((CodecState) this.owner).outputFormat = format;
    }
  }

    // Decodes an XOR-masked string from charTable.
    private static String decode(int start, int end, int key) {
      char[] buf = new char[end - start];

      for (int i = 0; i < end - start; ++i) {
         buf[i] = (char) (charTable[start + i] ^ key);
      }

      return new String(buf);
   }
}
