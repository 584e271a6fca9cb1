/*
 * Schedules an ImageUploadRunnable for a producer job on the environment's executor and watches
 * the job's cancellation. It also offers a static helper that turns an ImageSource into an
 * EncodedImage2 for a consumer.
 */
package app.media;

import java.util.concurrent.Future;

public class TranscodeScheduler implements ImageTranscoderScheduler {
  private static short[] encoded = {8141, 8166, 8183, 8180, 8172, 8177, 8168, 8133, 8166, 8183, 8160, 8171, 8147,
      8177, 8172, 8167, 8182, 8160, 8166, 8177};

  public final ExecutorContext clock;
  public final BufferPool executor;
  public final UrlFetcher environment;

  // XOR-decodes the slice [start, end) of the string table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  public TranscodeScheduler(
      BufferPool executor,
      ExecutorContext clock,
      UrlFetcher environment) {
    this.clock = clock;
    this.executor = executor;
    this.environment = environment;
  }

  /**
   * Wraps the source stream, parses metadata and passes the image to s with dst_width. Both image
   * and holder are closed as soon as onNewResult returns, so the consumer must finish with the
   * image inside that call. On failure, whatever is already open is closed in reverse order before
   * the throwable propagates.
   */
  public static void transcodeWith(ImageSource src, ImageResultConsumer s, int dst_width) {
    try {
      InputStreamHolder h = InputStreamHolder.of(src.getInputStream());
      EncodedImage2 b;
      try {
        b = new EncodedImage2(h);
      } catch (Throwable t) {
        h.close();
        throw t;
      }
      try {
        EncodedImage2.parseMetadata(b);
        s.onNewResult(b, dst_width);
      } catch (Throwable t) {
        b.close();
        h.close();
        throw t;
      }
      b.close();
      h.close();
    } catch (Throwable t) {
      // Rethrows checked throwables unchanged even though this method declares none.
      throw sneakyThrow(t);
    }
  }

  @Override
  public void schedule(final ImageResultConsumer s, ProducerJob q) {
    final ProducerJobImpl t = (ProducerJobImpl) q;
    final JobInputState c;
    c = t.inputState;
    c.onProducerStart(q, decode(0, 20, 8067));
    final ScheduledJobState ctx = new ScheduledJobState(s, q);
    final JobCallback callbackList;
    callbackList = new JobCallback(ctx, this);
    // The start time comes from the environment's clock and is set before the runnable is
    // submitted.
    ctx.startTime = environment.clock.now();
    final Future future = environment.executor.submit(
        new ImageUploadRunnable(ctx, environment, callbackList, 28));
    // The cancellation listener gets the submitted Future together with the callback list.
    ctx.cancellation.addListener(
        new CancelOnCompleteListener(callbackList, environment, future, 0));
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
