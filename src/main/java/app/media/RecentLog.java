/*
 * Keeps a bounded, thread-shared buffer of recent text entries along with the System.nanoTime of
 * the latest addition. addEntry and flushLog both lock on the instance, so an entry is never added
 * between the moment flushLog formats the buffer and the moment it clears it. flushLog turns the
 * buffer into one dump string and resets it. reportTo records a marker entry in a session's log
 * and then reports a header, plus the stats total when stats exist.
 */
package app.media;

import java.util.Iterator;
import java.util.LinkedList;

public class RecentLog {
  /**
   * Three slices are used: [0,4), [4,34) and [34,59).
   */
  private static short[] ENCODED = {-9549, -9538, -9573, -9590, -2384, -2393, -2399, -2387, -2384, -2394, -2389, -2388,
      -2395, -2403, -2383, -2378, -2397, -2384, -2378, -2403, -2397, -2377, -2394, -2389, -2387, -2403, -2396,
      -2389, -2388, -2389, -2383, -2390, -2393, -2394, -5623, -5613, -5595, -5626, -5626, -5627, -5629, -5612,
      -5585, -5618, -5596, -5611, -5614, -5623, -5618, -5625, -5582, -5627, -5629, -5617, -5614, -5628, -5623,
      -5618, -5625};
  public final LinkedList<String> entries = Errors.newList();
  /**
   * Holds the nanoTime of the most recent addEntry and is reset to 0 by flushLog; nanoTime values
   * only mean something when compared with other readings.
   */
  public long lastNanos;

  // XOR-decodes the entries of ENCODED in [start, end) with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  /**
   * Returns null when the buffer is empty; otherwise returns the formatted dump and leaves the
   * buffer empty.
   */
  public String flushLog() {
    String nextInSequence = null;
    synchronized (this) {
      LinkedList<String> entries = this.entries;
      if (!entries.isEmpty()) {
        long lastNanos = this.lastNanos;
        StringBuilder builder = SharedHelpers.newBuilder();
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext())
          ExceptionFactory2.appendSeparator(builder.append(CollectionFactory.nextItem(entryIterator)));
        // The dump is built from the timestamp read under the same lock, so it matches the entries
        // being flushed.
        nextInSequence = CollectionFactory.formatDump(builder, lastNanos);
        entries.clear();
        this.lastNanos = 0L;
      }
    }
    return nextInSequence;
  }

  public void addEntry(String entry) {
    synchronized (this) {
      // With more than 40 entries the oldest is dropped, e.g. the 41st add removes the first
      // entry, so the size never goes above 40.
      this.lastNanos = System.nanoTime();
      LinkedList<String> entries = this.entries;
      entries.addLast(entry);
      // keep only the 40 most recent entries
      if (entries.size() > 40)
        entries.removeFirst();
    }
  }

  public static void reportTo(MediaRecordingSession session) {
    // The marker entry is logged before the reporter is used, so it appears in the next flush even
    // if the reporting below throws.
    session.log.addEntry(decode(0, 4, -9510));
    ErrorReporter3 reporter = session.reporter;
    String header = decode(4, 34, -2366);
    FrameSourceProvider provider = reporter.provider;
    provider.begin(header);
    RecordStats stats = session.stats;
    // Stats are optional; without them only the header is sent to the provider.
    if (stats != null) {
      String total = String.valueOf(stats.total);
      provider.record(19, decode(34, 59, -5536), total);
    }

  }
}
