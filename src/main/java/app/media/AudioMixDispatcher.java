/*
 * Coordinates a media job's background work: an executor whose decoder futures are kept by integer
 * index in resultMap, plus a handler on its own looper thread that feeds messages to
 * messageCallback. awaitResult blocks on one indexed future and, if it fails, frees that index in
 * the buffer pool and tells the error listener. drainAndClose waits on the queued futures, then on
 * every indexed result, then shuts down the executor and the looper and releases the pool's gate,
 * rethrowing the first error it collected. reportFailure runs that teardown after a failure and
 * reports it, and rebuildIndex swaps in a new timing controller built from the current tracks.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AudioMixDispatcher {
  public static final long ONE_SECOND_MS = TimeUnit.SECONDS.toMillis(1);

  /**
   * Integer microseconds per block: 1,000,000 × 1024 / 44,100 truncates to 23219.
   */
  public final long sampleInterval;
  public final Handler handlerRef;
  public final DataSourceInfo sink;
  public final MuxerConfig muxerConfig;
  public final BufferPool storage;
  public final ErrorListener errorListener;
  public final RequestLogger logger;
  public final Thread.UncaughtExceptionHandler uncaughtHandler;
  /**
   * Playback position in microseconds; hasPendingWork compares it to deadline, and rebuildIndex
   * restarts a new controller from it.
   */
  public long lastTime;
  public long deadline;
  /**
   * Null means no controller is running, so rebuildIndex will not start its replacement.
   */
  public TimingController currentTask;
  public TimingController nextTask;
  public MediaListener timer;
  public boolean closing;
  public MediaListener[] timers;
  /**
   * drainAndClose resets this to 0; hasPendingWork only waits on the timer when it equals 2.
   */
  public int pendingCount;
  public int counter;
  public CacheConfig traceState;
  public final Handler.Callback messageCallback;

  public ExportOptions traceConfig;

  public HashSet activeSet;

  /**
   * Maps an Integer index to a Future of MediaDecoderApi; awaitResult removes failed entries, and
   * drainAndClose clears the rest.
   */
  public final Map resultMap;
  public final Map tempMap;
  public final List futures;
  public final ExecutorService executor;

  public AudioMixDispatcher(
          RequestLogger requestLogger,
          BufferPool bufferPool,
          DataSourceInfo dataSource,
          ErrorListener errListener,
          ExportOptions exportOptions,
          MuxerConfig muxerConfig,
          Integer modeValue) {
    // Built before the handler, because the handler at the end of the constructor is given this
    // callback.
    this.messageCallback =
            new StreamMessageHandler2(this, 2);
    this.uncaughtHandler = new UncaughtHandler(this, 0);
    this.traceConfig = exportOptions;
    this.traceState = exportOptions.source;
    this.sink = dataSource;
    this.muxerConfig = muxerConfig;
    Number number = modeValue == TimingConfig.CLOCK_TIMESTAMP ? TimingConfig.SCALE_FACTOR : TimingConfig.FALLBACK_SCALE_FACTOR;


    NamedThreadFactory threadFactory = new NamedThreadFactory();
    // The scale factor only picks which thread name the executor gets: 12 takes the second name,
    // and any other value takes the first.
    this.executor = TranscoderEngine.newExecutor(number.intValue() != 12 ? encodedStrings(0, 19, 2642) : encodedStrings(24, 50, 6771), threadFactory, 4, true);

    this.futures = Errors.newArrayList();
    this.resultMap = CollectionFactory.newHashMap();
    this.tempMap = CollectionFactory.newHashMap();
    this.storage = bufferPool;
    this.errorListener = errListener;
    this.logger = requestLogger;

    // Duration of 1024 samples at 44.1 kHz, in microseconds.
    this.sampleInterval = (TimeUnit.SECONDS.toMicros(1L) * 1024L / 44100L);
    // Starting timer with -1 for both values; hasPendingWork waits on it.
    this.timer = new MediaListener(TimeUnit.SECONDS, -1L, -1L);
    this.activeSet = CollectionFactory.newHashSet();
    Looper looper = AndroidUtils.startLooperThread(encodedStrings(19, 24, 6343), -16);
    // The handler is built on this looper, so its messages run on the new thread rather than the
    // caller's.
    Assertions.checkNotNull(looper);
    this.handlerRef = new DispatchHandler(this.messageCallback, looper, this.uncaughtHandler);
  }

  /**
   * Blocks until the future for index i completes and returns its decoder. It returns null when no
   * future exists for i or when the future failed. On failure the entry is removed, so a later
   * call also returns null, and storage's inUse[i] is cleared so the index can be reused. A
   * successful entry stays in the map.
   */
  public static MediaDecoderApi awaitResult(AudioMixDispatcher dispatcher, int i) {
    Map map = dispatcher.resultMap;
    Integer valueOf = i;

     Future future = (Future) map.get(valueOf);
    if (future != null) {
      try {
        MediaDecoderApi result = (MediaDecoderApi) future.get();
        return result;
      } catch (Exception e) {
        Throwable cause = e;
        map.remove(valueOf);

        dispatcher.storage.slotTable.inUse[i] = false;

        Integer integer = TimingConfig.errorTag;
        ErrorListener listener = dispatcher.errorListener;
        if (listener != null) {
          listener.onError(integer, cause);
        }
      }
    }

    return null;
  }

  /**
   * Each step catches its own errors into the collector so that later steps still run. The order
   * is futures, then indexed results, then executor shutdown, then handler teardown, then the gate
   * release. The first collected error is rethrown unchecked only after everything has been
   * released.
   */
  public static void drainAndClose(AudioMixDispatcher dispatcher) {
      dispatcher.pendingCount = 0;
      ExceptionCollector collector = new ExceptionCollector(0);

      RequestLogger requestLogger = dispatcher.logger;
      if (requestLogger != null) {
        RequestLogger.callback(requestLogger, encodedStrings(50, 72, -6878), null);
      }

      List futures = dispatcher.futures;
      // Takes from the front so futures are awaited in the order they were queued.
      while (!futures.isEmpty()) {
        try {
          Future future = (Future) futures.remove(0);
          Assertions.checkNotNull(future);
          future.get();
        } catch (Exception e) {
          ExceptionCollector.appendError(collector, e);
        }
      }
      futures.clear();

      Map map = dispatcher.resultMap;
      // awaitResult can remove keys from resultMap while this loop runs.
      Iterator iterator = ArrayFactory2.wrap(map.keySet()).iterator();
      while (iterator.hasNext()) {
        int i = CamelCaseHelper.nextInt(iterator);
        // Failed futures yield null here.
        MediaDecoderApi decoder = awaitResult(dispatcher, i);
        ResourceReleaser2.releaseInto(collector, decoder);
      }
      // Successful entries are still in the map after awaitResult, so they are cleared here.
      map.clear();
      dispatcher.executor.shutdown();

      Handler handler = dispatcher.handlerRef;
      // A null token removes every pending callback and message before the looper stops.
      handler.removeCallbacksAndMessages(null);
      handler.getLooper().quit();
      dispatcher.storage.gate.release();

      Throwable firstError = collector.firstError;
      if (firstError != null) {
        // sneakyThrow never returns; the throw only satisfies the compiler.
        throw sneakyThrow(firstError);
      }
  }

  /**
   * Stops any running controller and flattens the DEFAULT tracks into map1. Keys are sequential
   * strings, and each value pairs an asset with its track key. For example, tracks {1:[a,b],
   * 3:[c]} give "0"→(a,1), "1"→(b,1), "2"→(c,3), in the track map's iteration order. map2 maps the
   * same keys to each pair's timer. The new controller is started at lastTime only if one was
   * running before.
   */
  public static void rebuildIndex(AudioMixDispatcher dispatcher) {

    boolean wasPlaying;

    TimingController current = dispatcher.currentTask;

    wasPlaying = current != null;

    if (wasPlaying) {
      current.stop();
    }

      AbstractMap map1 = CollectionFactory.newHashMap();
      CacheConfig state = dispatcher.traceState;
      // traceState must be set before this is called.
      Assertions.checkNotNull(state);
      Map trackMap = state.getTracks(TrackType.DEFAULT);
      Iterator entryIter = CollectionFactory.entryIterator(trackMap);
      int idx = 0;

      while (entryIter.hasNext()) {
          Object entryObj = CollectionFactory.nextEntry(entryIter);
          Map.Entry entry = (Map.Entry) entryObj;
          Integer keyInt = (Integer) entry.getKey();
          Object assets = entry.getValue();

          Iterator assetIter = ArrayBounds.iterate(assets);
          while (assetIter.hasNext()) {
              TraceRequest asset = (TraceRequest) assetIter.next();
              String request = Integer.toString(idx);
              TaskPair taskEntry = new TaskPair(asset, keyInt);

              map1.put(request, taskEntry);
              idx++;
          }
      }

      AbstractMap map2 = CollectionFactory.newHashMap();
      Iterator taskIter = CollectionFactory.entryIterator(map1);

      while (taskIter.hasNext()) {
          Object entryObj = CollectionFactory.nextEntry(taskIter);
          Map.Entry entry = (Map.Entry) entryObj;
          TaskPair pair = (TaskPair) entry.getValue();
          MediaListener mediaListener = pair.timer;
          map2.put(entry.getKey(), mediaListener);
      }

      CodecCallback encoderSettings = dispatcher.traceConfig.encoderSettings;

      TimingController newController = new TimingControllerImpl(encoderSettings, dispatcher, map1, map2, 0);
      dispatcher.currentTask = newController;

      if (wasPlaying) {
          long time = dispatcher.lastTime;
          newController.start(time);
      }
  }

  /**
   * e is appended before teardown errors, so the collector's firstError is whatever it records
   * first. The logger receives one entry holding that error's stack trace, or an empty string if
   * none was recorded. The listener then gets the same error.
   */
  public static void reportFailure(AudioMixDispatcher dispatcher, Throwable e) {
      ExceptionCollector collector = new ExceptionCollector(0);

      SharedChecks.logThrowable(e,0);
      ExceptionCollector.appendError(collector, e);

      try {
          drainAndClose(dispatcher);
      } catch (Throwable e1) {
          ExceptionCollector.appendError(collector, e1);
      }

      RequestLogger requestLogger = dispatcher.logger;
      if (requestLogger != null) {
          Throwable firstError = collector.firstError;
          AbstractMap map = CollectionFactory.newHashMap();
          String str = "";
          if (firstError != null) {
              str = Log.getStackTraceString(firstError);
              SharedChecks.validateString(str);
          }
          map.put(encodedStrings(72, 83, -3944), str);

          RequestLogger.callback(requestLogger, encodedStrings(83, 103, -2646), (Map) map);
      }

      Integer integer = TimingConfig.errorTag;
      Throwable firstError = collector.firstError;
      ErrorListener listener = dispatcher.errorListener;

      if (listener != null) {
          listener.onError(integer, firstError);
      }
  }

  /**
   * Work counts as active while lastTime has not passed deadline, or while closing. Only when
   * pendingCount is 2 does an active result get replaced by timer.tryWait at lastTime. For
   * example, lastTime 500 with deadline 400 and closing false returns false without waiting.
   */
  public static boolean hasPendingWork(AudioMixDispatcher dispatcher) {
      boolean active = dispatcher.lastTime <= dispatcher.deadline || dispatcher.closing;


      if (dispatcher.pendingCount == 2) {
          if (active) {
              long j1 = dispatcher.lastTime;
              active = dispatcher.timer.tryWait(TimeUnit.MICROSECONDS, j1, false);
          }
      }

      return active;
  }

  /**
   * XORs each short in the half-open range [start, end) with key, so the result has end - start
   * characters.
   */
  private static String encodedStrings(int start, int end, int key) {
    char[] a = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      a[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(a);
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Each caller reads its own contiguous range of this table with its own key.
   */
  private static short[] encodedStrings = {
          2579, 2567, 2582, 2587, 2589, 2573, 2562, 2560, 2583, 2590, 2589, 2579, 2582, 2573,
          2563, 2567, 2583, 2567, 2583, 6310, 6322, 6307, 6318, 6312, 6691, 6719, 6706,
          6698, 6710, 6689, 6700, 6706, 6694, 6711, 6714, 6716, 6700, 6691, 6689, 6710,
          6719, 6716, 6706, 6711, 6700, 6690, 6694, 6710, 6694, 6710, -6845, -6825, -6842,
          -6837, -6835, -6787, -6830, -6837, -6830, -6841, -6834, -6837, -6836, -6841, -6787,
          -6832, -6841, -6834, -6841, -6845, -6831, -6841, -3843, -3862, -3862, -3849,
          -3862, -3897, -3860, -3862, -3847, -3845, -3843, -2613, -2593, -2610, -2621,
          -2619, -2571, -2598, -2621, -2598, -2609, -2618, -2621, -2620, -2609, -2571,
          -2609, -2600, -2600, -2619, -2600};
}
