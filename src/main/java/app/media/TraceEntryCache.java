/*
 * Tracks up to four live trace contexts in an atomic slot array, alongside an atomic bitmask of
 * occupied slots, and passes finished contexts to a TraceHandler on a shared background thread.
 * Lookups scan the four slots, returning null at once when the mask is zero. endEntry and
 * writeEntry first free the matching slot, then, under the cache's lock, create the handler if
 * needed and enqueue a derived context or write it immediately. The handler's HandlerThread is a
 * process-wide singleton held by ThreadHolder and started on first use.
 */
package app.media;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import com.facebook.profilo.logger.BufferLogger;
import com.facebook.profilo.mmapbuf.core.MmapBufferManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class TraceEntryCache {

  public final TraceConfig config;
  public final SparseArray entries;
  public final TraceFileManager listener;
  public final File traceFile;
  public final AtomicReference pendingRef;
  public final AtomicReferenceArray slots;
  /**
   * Bit n tracks slot n; zero lets lookups skip the scan.
   */
  public final AtomicInteger slotMask;
  public final MmapBufferManager bufferManager;
  public TraceHandler handler;
  public static volatile TraceEntryCache instance;
  public static final ThreadLocal threadState;

  public TraceEntryCache(
      SparseArray entrySparseArray,
      PendingState pendingState,
      TraceFileManager fileManager,
      TraceConfig traceConfig,
      MmapBufferManager bufferMgr,
      File outputFile)
  {
    this.entries = entrySparseArray;
    this.pendingRef = new AtomicReference(pendingState);
    this.bufferManager = bufferMgr;
    this.traceFile = outputFile;
    this.config = traceConfig;
    this.slots = new AtomicReferenceArray(4);
    this.slotMask = ArrayUtil.newAtomicCounter();
    this.listener = fileManager;
  }

  /**
   * Returns the first slot, in index order, whose mask shares a bit with flags, has no parent, and
   * has the given key. For example, flags 0b10 matches a mask of 0b11.
   */
  public static TraceContext findEntry(TraceEntryCache entryCache, int flags, long id) {
    if (entryCache.slotMask.get() == 0) {
      return null;
    }

    int idx = 0;
    do {
      TraceContext entry = (TraceContext) entryCache.slots.get(idx);
      boolean valid =
              entry != null && (entry.mask & flags) != 0 && entry.parent == null && entry.key == id;
      if (valid) {
        return entry;
      }
    } while (++idx < 4);
    return null;
  }

  /**
   * Matches on id alone, ignoring mask, parent and key.
   */
  public static TraceContext findEntryById(TraceEntryCache entryCache, long id) {
    if (entryCache.slotMask.get() == 0) {
      return null;
    }

    int idx = 0;
    do {
      TraceContext entry = (TraceContext) entryCache.slots.get(idx);
      if (entry != null && entry.id == id) {
        return entry;
      }
    } while (++idx < 4);
    return null;
  }

  private static String encodedStrings(int start, int end, int key) {
    char[] a = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      a[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(a);
  }

  private static short[] encodedStrings = {
          -6346, -6380, -6400, -6390, -6391, -6308, -6350, -6380, -6393, -6395, -6397, -6363, -6382,
          -6390, -7870, -7840, -7811, -7820, -7813, -7810, -7811, -7875, -7866, -7840, -7821, -7823,
          -7817, -7855, -7811, -7812, -7834, -7840, -7811, -7810, -7651, -7654, -7679, -7650, -7570,
          -7650, -7652, -7679, -7672, -7673, -7678, -7679, -7663, -7654, -7652, -7665, -7667, -7669,
          -7673, -7670, -7564, -7570, -1550, -1584, -1587, -1596, -1589, -1586, -1587, -1651, -1546,
          -1584, -1597, -1599, -1593, -1567, -1587, -1588, -1578, -1584, -1587, -1586, -1102, -1122,
          -1148, -1123, -1131, -1071, -1121, -1122, -1147, -1071, -1149, -1132, -1150, -1132, -1147,
          -1071, -1115, -1149, -1136, -1134, -1132, -1071, -1102, -1122, -1121, -1147, -1132, -1143,
          -1147, -1071, -1147, -1122, -1071, -1121, -1148, -1123, -1123
  };

  /**
   * Not synchronized itself; both callers hold the cache's lock while calling it. The class lock
   * guards creation of the ThreadHolder singleton, and the holder's lock guards creation of the
   * thread. The thread is started before getLooper, which blocks until that thread's looper
   * exists.
   */
  public static void ensureHandler(TraceEntryCache entryCache) {
    if (entryCache.handler == null) {
      TraceFileManager manager = entryCache.listener;

      ThreadHolder holder;
      synchronized (ThreadHolder.class) {
        if (ThreadHolder.INSTANCE == null) {
          ThreadHolder.INSTANCE = new ThreadHolder(0);
        }
        holder = ThreadHolder.INSTANCE;
      }

      HandlerThread handlerThread;
      synchronized (holder) {
        if (holder.thread == null) {
          String name = encodedStrings(0, 14, -6298);
          holder.thread = new HandlerThread(name);
          holder.thread.start();
        }
        handlerThread = holder.thread;
      }

      Looper handlerLooper = handlerThread.getLooper();
      TraceConfig traceConfig = entryCache.config;

      entryCache.handler = new TraceHandler(handlerLooper, manager, traceConfig);
    }
  }

  public void endEntry(long id, int mode) {
    TraceContext entryInfo = TraceEntryCache.findEntryById(this, id);
    // The slot is freed before the lock is taken, so lookups stop seeing this entry even while the
    // handler is busy.
    if (entryInfo == null || entryInfo.id != id) {
      return;
    }

    releaseSlot(entryInfo);
    synchronized (this) {
      ensureHandler(this);
      TraceContext endEntryInfo = new TraceContext(entryInfo, mode);
      this.handler.enqueue(endEntryInfo);
    }
  }

  /**
   * Does nothing unless a matching unparented context is found. A nonzero immediate records one
   * standard entry and writes the context directly. Zero records a different standard entry and
   * enqueues a copy carrying payload.
   */
  public static void writeEntry(
      TraceEntryCache cache, int mask, int immediate, int payload, long id) {
    TraceContext context = TraceEntryCache.findEntry(cache, mask, id);

    if (context != null) {
      cache.releaseSlot(context);
      String tag = encodedStrings(14, 34, -7918);
      String message = encodedStrings(34, 56, -7602);
      StringBuilder prefix = StringBuilders.newBuilder()
              .append(message);

      String formattedId = IdFormatter.format(context.id);
      LogUtils.logTraceEntry(prefix, formattedId, tag);

      synchronized (cache) {
        ensureHandler(cache);
        if (immediate != 0) {
          BufferLogger.writeStandardEntry(context.flags, 6, 61, 0L, 0, 0, 0, context.id);
          cache.handler.writeImmediate(context);
        } else {
          BufferLogger.writeStandardEntry(context.flags, 6, 37, 0L, 0, 0, 0, context.id);
          TraceContext writeEntry = new TraceContext(context, payload);
          cache.handler.enqueue(writeEntry);
        }
      }
    }
  }

  /**
   * Scans slots 0 to 3, compare-and-setting the slot that holds this exact entry to null. If no
   * slot holds it, a warning is logged and the mask is left alone. On success the slot's bit is
   * flipped in a retry loop, so concurrent mask updates are not lost. For example, freeing slot 2
   * turns 0b0101 into 0b0001.
   */
  private void releaseSlot(TraceContext entry) {
    int slot = 0;

    while (true) {
      boolean swapped = SlotUpdater.compareAndSetSlot(entry, null, this.slots, slot);

      if (!swapped) {
        ++slot;
        if (slot >= 4) {
          Log.w(encodedStrings(56, 76, -1630), encodedStrings(76, 113, -1039));
          break;
        } else {
          continue;
        }
      }

      int expected;
      do {
        expected = this.slotMask.get();
      } while (!this.slotMask.compareAndSet(expected, expected ^ (1 << slot)));

      break;
    }
  }

  static {
        threadState = new ThreadStateLocal();
  }

}
