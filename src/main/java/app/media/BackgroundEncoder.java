/*
 * Drives an encoder on a background executor and writes its output through a muxer from the
 * provider. The constructor prepares the muxer at the output path and allocates a 1 MiB direct
 * output buffer. submitTask then runs a CodecLoopTask on the executor with this object and the
 * audio duration, keeping its Future in pendingTask. isFinished and awaitCompletion poll or wait
 * on that Future and rethrow its failure, while signalEndOfStream, flush and release act on the
 * codec held by the encoder field. cancel interrupts the pending task, lets it settle, then
 * releases.
 */
package app.media;

import android.content.Context;
import android.media.MediaCodec;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class BackgroundEncoder implements MediaEncoderApi {
  public final ExecutorService executor;
  public final Context context;
  public final DataSourceInfo dataSource;
  public final ExportOptions mediaConfig;
  public final Muxer outputSink;
  public final MediaTrackInfo trackInfo;
  public final byte[] headerBuffer;
  public final ByteBuffer outputBuffer;
  public final MediaCodec.BufferInfo bufferInfo;
  /**
   * Whether the output path ends with a fixed suffix, computed once in the constructor.
   */
  public final boolean hasExpectedSuffix;
  public final boolean useFastPath;
  /**
   * These fields are volatile so that writes from the caller's thread and from the submitted task
   * are seen by each other.
   */
  public volatile boolean released;
  public volatile boolean cancelled;
  public volatile Future pendingTask;
  public volatile EncoderHolder encoder;

  public BackgroundEncoder(
      Context context,
      DataSourceInfo dataSource,
      MediaTrackInfo trackInfo,
      MuxerProvider muxerProvider,
      MuxerOptions muxerOptions,
      ExportOptions mediaConfig,
      String outputPath,
      ExecutorService executor) {
    this.trackInfo = trackInfo;
    this.mediaConfig = mediaConfig;
    this.executor = executor;
    this.dataSource = dataSource;
    this.context = context;
    this.headerBuffer = new byte[7];
    this.hasExpectedSuffix = outputPath.endsWith(decodeChars(0, 4, 3210));
    this.useFastPath = muxerProvider.isFastPathEnabled();
    this.outputSink = muxerProvider.createMuxer(muxerOptions);
    // One 1048576-byte (1 MiB) direct buffer is allocated per encoder and kept for its lifetime.
    ByteBuffer buffer = ByteBuffer.allocateDirect(1048576);
    SharedChecks.checkNotNull(buffer);
    this.outputBuffer = buffer;
    this.bufferInfo = new MediaCodec.BufferInfo();
    // prepare runs at construction, so the output is set up before any task can be submitted.
    this.outputSink.prepare(outputPath);
  }

  @Override
  public void onEffectAdded(MediaEffect effect, String id, int number, int energy_consumed) {}

  @Override
  public void onProgress(int progress) {}

  @Override
  public void onTimestamp(long timestampMicros) {}

  @Override
  public boolean isFinished() throws InterruptedException, ExecutionException {
    // A finished task's get() is called so an exception or cancellation from the codec loop
    // surfaces here as ExecutionException or CancellationException instead of counting as a normal
    // finish.
    Future task = pendingTask;
    if (task != null && task.isDone()) {
      Future future = pendingTask;
      if (future != null) {
        future.get();
      }
      return true;
    }
    return false;
  }

  @Override
  public void onEffectRemoved(MediaEffect effect, String id, int number) {}

  @Override
  public void onError(int exceptionId) {}

  @Override
  public void onSeekComplete(long positionUs) {}

  @Override
  public boolean signalEndOfStream() {
    EncoderHolder h = encoder;
    String failureMessage;
    if (h != null) {
      CodecWrapper encoderWrapper = h.wrapper;
      if (encoderWrapper != null) {
        // Waits up to 5000 microseconds for a free input buffer; false tells the caller none was
        // free yet, so it can call again.
        EncodedBuffer buffer = encoderWrapper.dequeueInput(5000L);
        if (buffer == null) {
          return false;
        }
        // Queues an empty buffer (size 0, time 0) with flag 4, MediaCodec's end-of-stream flag, so
        // the encoder drains and ends its output.
        buffer.queue(0, 0L, 4);
        // The holder and wrapper are read again because they are volatile and may have changed
        // during the dequeue wait.
        EncoderHolder current = encoder;
        if (current != null) {
          CodecWrapper wrapper = current.wrapper;
          if (wrapper != null) {
            wrapper.queueInput(buffer);
            return true;
          }
          failureMessage = decodeChars(4, 16, 4276);
        } else {
          failureMessage = decodeChars(16, 28, 7582);
        }
      } else {
        failureMessage = decodeChars(4, 16, 4276);
      }
    } else {
      failureMessage = decodeChars(16, 28, 7582);
    }
    // The message passed to SharedChecks.fail depends on which link was null: the holder or its
    // codec wrapper.
    SharedChecks.fail(failureMessage);
    throw null;
  }

  @Override
  public void submitTask(CodecSelector codecSelector, int frameRate) {
    // Submission is skipped only when both this object and the shared encoder settings are
    // cancelled.
    if (cancelled && mediaConfig.encoderSettings.isCancelled()) {
      return;
    }
    // The task gets the frame rate, a start value of 0 and the audio track's duration in
    // microseconds as computed from the trim settings.
    Future future =
        executor.submit(
            new CodecLoopTask(
                codecSelector,
                this,
                frameRate,
                0,
                TrimUtils.getDurationMicros(
                    context, dataSource, TrackType.AUDIO, mediaConfig)));
    SharedChecks.checkNotNull(future);
    pendingTask = future;
  }

  @Override
  public void awaitCompletion() throws InterruptedException, ExecutionException {
    Future future = pendingTask;
    if (future != null) {
      future.get();
    }
  }

  @Override
  public void cancel() {
    cancelled = true;
    if (pendingTask != null) {
      Future future = pendingTask;
      // Interrupts the task only while it is still running and the shared settings are not already
      // cancelled.
      if ((future == null || !future.isDone()) && !mediaConfig.encoderSettings.isCancelled()) {
        Future future2 = pendingTask;
        if (future2 != null) {
          future2.cancel(true);
        }
      }
      // Any outcome of get, including the CancellationException a cancelled Future raises, is
      // swallowed so release still runs.
      try {
        Future future3 = pendingTask;
        if (future3 != null) {
          future3.get();
        }
      } catch (Throwable th) {
        // the outcome of the cancelled task is ignored
      }
    }
    release();
  }

  @Override
  public void flush() {
    EncoderHolder h = encoder;
    String failureMessage;
    if (h == null) {
      failureMessage = decodeChars(28, 40, 10505);
    } else {
      CodecWrapper encoderWrapper = h.wrapper;
      if (encoderWrapper != null) {
        // The wrapper's log records one marker before and one after the codec flush.
        StringBuilder trace = encoderWrapper.log.append(decodeChars(52, 59, 7843));
        encoderWrapper.mediaCodec.flush();
        trace.append(decodeChars(59, 66, 16184));
        return;
      } else {
        failureMessage = decodeChars(40, 52, 9967);
      }
    }
    SharedChecks.fail(failureMessage);
    throw null;
  }

  @Override
  public void release() {
    try {
      // Failures are gathered in collectors, so released is set before any error propagates; only
      // the first collected error is rethrown.
      ExceptionCollector errors = new ExceptionCollector(0);
      released = true;
      try {
        EncoderHolder h = encoder;
        if (h == null) {
          SharedChecks.fail(decodeChars(66, 78, 13522));
          throw null;
        }
        ExceptionCollector errors2 = new ExceptionCollector(0);
        CodecWrapper wrapper = h.wrapper;
        if (wrapper == null) {
          SharedChecks.fail(decodeChars(78, 90, 12049));
          throw null;
        }
        // After stopping, errors2 is checked and its first recorded error is rethrown into the
        // outer collector.
        CodecStopper.stop(errors2, wrapper, 9);
        Throwable exception = errors2.firstError;
        if (exception != null) {
          throw exception;
        }
      } catch (Throwable th) {
        ExceptionCollector.appendError(errors, th);
      }
      Throwable exception2 = errors.firstError;
      if (exception2 != null) {
        throw exception2;
      }
    } catch (Throwable th) {
      // sneakyThrow lets a checked Throwable escape a method that declares none.
      throw sneakyThrow(th);
    }
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static short[] encodedStrings1 = {
    3236, 3307, 3307, 3305, 4305, 4314, 4311, 4315, 4304, 4305, 4294, 4343, 4315, 4304, 4305, 4311,
    7679, 7659, 7674, 7671, 7665, 7643, 7664, 7677, 7665, 7674, 7675, 7660, 10600, 10620, 10605,
    10592, 10598, 10572, 10599, 10602, 10598, 10605, 10604, 10619, 9866, 9857, 9868, 9856, 9867,
    9866, 9885, 9900, 9856, 9867, 9866, 9868, 7877, 7887, 7894, 7888, 7883, 7905, 7823, 16222,
    16212, 16205, 16203, 16208, 16253, 16148, 13491, 13479, 13494, 13499, 13501, 13463, 13500,
    13489, 13501, 13494, 13495, 13472, 12148, 12159, 12146, 12158, 12149, 12148, 12131, 12114,
    12158, 12149, 12148, 12146
  };

  /**
   * Builds a string of end - start chars by XOR-ing each short in encodedStrings1 from index start
   * up to end with key and keeping the low 16 bits.
   */
  private static String decodeChars(int start, int end, int key) {
    char[] output = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      output[i] = (char) (encodedStrings1[start + i] ^ key);
    }
    return new String(output);
  }
}
