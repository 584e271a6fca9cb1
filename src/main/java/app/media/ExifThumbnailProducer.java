/*
 * Reads EXIF metadata for a content Uri and hands thumbnail production to a background task.
 * getExifInterface first reads the resolved file path directly. Otherwise, for one Uri scheme
 * only, it opens a descriptor through the ContentResolver and uses it only on API 24 (N) and
 * above. produce builds an ExifFetchTask for the job, registers it with DeferredTask and then runs
 * it on the executor.
 */
package app.media;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ExifThumbnailProducer implements ThumbnailSource {
  private static short[] encoded = {-5500, -5496, -5495, -5485, -5502, -5495, -5485, -9951, -3140, -3173, -3186,
      -3188, -3196, -3168, -3175, -3190, -3171, -3191, -3197, -3200, -3176, -3158, -3171, -3171, -3200, -3171,
      -3121, -3194, -3199, -3121, -3158, -3177, -3194, -3191, -3162, -3199, -3173, -3190, -3171, -3191, -3186,
      -3188, -3190, -3121, -3188, -3200, -3199, -3172, -3173, -3171, -3174, -3188, -3173, -3200, -3171, 10066,
      10065, 10077, 10079, 10066, 1735, 1754, 1739, 1732};

  public final Executor executor;
  public final ExecutorContext context;
  public final ContentResolver resolver;

  // XOR-decodes the slice [start, end) of the string table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  public ExifThumbnailProducer(
      ContentResolver cr,
      ExecutorContext context,
      Executor executor) {
    this.executor = executor;
    this.context = context;
    this.resolver = cr;
  }

  public static ExifInterface extractMetaData(FileDescriptor fd)
      throws IOException {
    // ExifInterface(FileDescriptor) needs API 24 (N); older releases get null.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? new ExifInterface(fd) : null;
  }

  public ExifInterface getExifInterface(Uri uri) {
    final String path = EmptyUri.resolvePath(resolver, uri);
    // A Uri with no resolvable path yields null before any file access.
    if (path == null) {
      return null;
    }
    ExifInterface ei = null;
    try {
      final File file = Factories.fileOf(path);
      // A readable local file is read by path; otherwise a null Uri or a non-matching scheme
      // leaves ei null.
      if (file.exists() && file.canRead()) {
        ei = new ExifInterface(path);
      } else {
        String scheme = null;
        if (uri != null) {
          scheme = uri.getScheme();
        }
        AssetFileDescriptor descriptor = null;
        if (decode(0, 7, -5401).equals(scheme)) {
          try {
            descriptor = resolver.openAssetFileDescriptor(uri, decode(7, 8, -9901));
          } catch (FileNotFoundException e) {
            descriptor = null;
          }
        }
        if (descriptor != null) {
          try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              ei = extractMetaData(descriptor.getFileDescriptor());
            }
          } finally {
            // The descriptor is closed even when building the ExifInterface throws.
            descriptor.close();
          }
        }
      }
    } catch (IOException ioe) { /* Do nothing */
    } catch (StackOverflowError soe) {
      // A StackOverflowError is logged and yields null; an IOException above is ignored and ei is
      // returned as set so far.
      FailureLogger.logError(ExifThumbnailProducer.class,
          decode(8, 55, -3089));
      return null;
    }
    return ei;
  }

  @Override
  public void produce(final ImageResultConsumer s, ProducerJob q) {
    // q must be a ProducerJobImpl, or this cast throws ClassCastException.
    final ProducerJobImpl t = (ProducerJobImpl) q;
    final JobInputState c = t.inputState;
    final UriImageSource source = t.imageSource;
    q.setExtra(decode(55, 60, 10046), decode(60, 64, 1698));
    final ExifFetchTask task = new ExifFetchTask(s, this, q, c, source);
    // The task is registered with the job before the executor starts it.
    DeferredTask.postTask(q, task, this, 1);
    executor.execute(task);
  }
}
