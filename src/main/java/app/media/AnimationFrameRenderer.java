/*
 * Runs a background worker thread that renders animated WebP frames one request at a time. It
 * waits on the shared request queue and takes the head of its priority queue. It then advances the
 * request's frame state to the next frame, cyclically. A disk-cache hit is drawn as is; on a miss
 * the next frame is decoded into a pooled square scratch bitmap, composited onto the state's
 * canvas, and an immutable copy is cached. Each rendered bitmap goes to the result dispatcher.
 * cancel() sets a volatile flag and interrupts the thread; when the loop ends, every pooled
 * scratch bitmap is recycled.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;

import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;
import com.whatsapp.util.Log;

import java.util.Collection;
import java.util.Map;
import java.util.PriorityQueue;

public final class AnimationFrameRenderer extends WorkerThreadBase {

    /**
     * Each slice of this table, read by decodeString with its own key, gives one string: the
     * thread name, the two cache-key prefixes or a log message.
     */
    private static short[] encodedStrings = {6904, 6879, 6850, 6856, 6848, 6862, 6873, 6893, 6873, 6858, 6854, 6862, 6907, 6873,
            6862, 6855, 6852, 6858, 6863, 6862, 6873, -19758, -19733, -19713, -19732, -19744, -19736, -19758, -26275,
            -26268, -26256, -26269, -26257, -26265, -26275, -26595, -26574, -26571, -26575, -26563, -26584, -26567,
            -26568, -26613, -26567, -26562, -26580, -26610, -26567, -26574, -26568, -26567, -26578, -26567, -26578,
            -26509, -26578, -26567, -26574, -26568, -26567, -26578, -26606, -26567, -26588, -26584, -26598, -26578,
            -26563, -26575, -26567, -26509, -26605, -26583, -26584, -26573, -26566, -26607, -26567, -26575, -26573,
            -26578, -26587, -26599, -26578, -26578, -26573, -26578, -26522, -26500, -23082, -23062, -23065, -23134,
            -23071, -23049, -23056, -23056, -23065, -23060, -23050, -23100, -23056, -23069, -23057, -23065, -23088,
            -23065, -23060, -23066, -23065, -23056, -23065, -23066, -23104, -23061, -23050, -23057, -23069, -23054,
            -23134, -23061, -23055, -23134, -23061, -23060, -23052, -23069, -23058, -23061, -23066, -20977, -20952,
            -20939, -20929, -20937, -20935, -20946, -20966, -20946, -20931, -20943, -20935, -20980, -20946, -20935,
            -20944, -20941, -20931, -20936, -20935, -20946, -20877, -20966, -20946, -20931, -20943, -20935, -20976,
            -20941, -20931, -20936, -20935, -20946, -20984, -20940, -20946, -20935, -20931, -20936, -20868, -20934,
            -20931, -20939, -20944, -20935, -20936, -20868, -20952, -20941, -20868, -20944, -20941, -20931, -20936,
            -20868, -20934, -20946, -20931, -20943, -20935, -20868};

    /**
     * Bounds one idle wait on the queue. If the queue is still empty afterwards, the renderer
     * registered on the queue is cancelled.
     */
    private static final int IDLE_TIMEOUT_MS = 5000;

    public final ResultDispatcher resultDispatcher;
    public final ExperimentConfig experimentConfig;
    public final FrameRequestQueue requestQueue;
    public final CacheProvider cacheProvider;
    public final FrameRendererHolder frameRendererHolder;

    /**
     * Volatile so that a write made by cancel() on another thread is seen by the loop condition
     * and the mid-iteration check in run().
     */
    public volatile boolean cancelled;
    /**
     * Square scratch bitmaps keyed by frame width. They are created lazily in run() and recycled
     * and cleared after the loop exits.
     */
    public final BitmapPool bitmapPool;

    // Decodes an XOR-obfuscated string from the table.
    private static String decodeString(int start, int end, int key) {
        // Builds a string of end minus start characters, each one a table entry XORed with key.
        // Start is inclusive and end is exclusive, so (0, 21) yields 21 characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public AnimationFrameRenderer(ResultDispatcher resultDispatcher,
                                  ExperimentConfig experimentConfig,
                                  CacheProvider cacheProvider,
                                  FrameRendererHolder frameRendererHolder,
                                  FrameRequestQueue requestQueue) {
        super(decodeString(0, 21, 6827));
        this.experimentConfig = experimentConfig;
        this.resultDispatcher = resultDispatcher;
        this.requestQueue = requestQueue;
        this.cacheProvider = cacheProvider;
        this.frameRendererHolder = frameRendererHolder;
        this.bitmapPool = new BitmapPool();
    }

    public void cancel() {
        cancelled = true;
        FrameRendererHolder holder = frameRendererHolder;
        // Clears the holder's session request, then unregisters the queue's renderer under the
        // queue's monitor, the same lock run() holds while it waits.
        holder.renderSession.currentRequest = null;

        FrameRequestQueue queue = holder.renderSession.requestQueue;
        synchronized (queue) {
            queue.renderer = null;
        }

        // Wakes the thread if it is blocked in wait(). The resulting InterruptedException is
        // swallowed, and the loop then sees cancelled and exits.
        interrupt();
    }

    @Override
    public void run() {
        // The one-argument form sets the calling thread's niceness to 1, just below the default of
        // 0.
        Process.setThreadPriority(1);
        // Kept across iterations, so an idle pass reuses the last scratch bitmap instead of
        // fetching one from the pool.
        Bitmap scratchBitmap = null;

        while (!cancelled) {
            Bitmap consumedBitmap = null;
            try {
                FrameRequest request;
                FrameRequestQueue queue = requestQueue;
                synchronized (queue) {
                    PriorityQueue<FrameRequest> pending = queue.pending;
                    if (pending.isEmpty()) {
                        // wait() can return on notify, on timeout or spuriously, so emptiness is
                        // checked again below rather than assumed.
                        queue.wait(IDLE_TIMEOUT_MS);
                    }
                    if (pending.isEmpty()) {
                        // The queue stayed empty for the whole timeout, so its registered renderer
                        // is cancelled and this pass renders nothing.
                        AnimationFrameRenderer renderer = queue.renderer;
                        if (renderer != null) {
                            renderer.cancel();
                        }
                        request = null;
                    } else {
                        request = pending.remove();
                    }
                }

                Bitmap scratch = scratchBitmap;
                if (request != null) {
                    BitmapPool pool = bitmapPool;
                    // The scratch bitmap is width by width, so the scaled frame must fit inside
                    // that square. For example, width 512 gives a 512x512 ARGB_8888 bitmap of
                    // 512*512*4 = 1,048,576 bytes.
                    int scratchSize = request.frameState.width;
                    synchronized (pool) {
                        Map<Integer, Bitmap> bitmaps = pool.bitmaps;
                        Bitmap bmp;
                        if (bitmaps.containsKey(scratchSize)) {
                            bmp = (Bitmap) bitmaps.get(scratchSize);
                        } else {
                            bmp = Bitmap.createBitmap(scratchSize, scratchSize, Bitmap.Config.ARGB_8888);
                            bitmaps.put(scratchSize, bmp);
                        }
                        scratch = bmp;
                    }
                    scratchBitmap = scratch;
                }

                // Rechecked after the possibly long wait, so a cancel arriving meanwhile skips
                // rendering; continue goes straight to the loop condition.
                if (cancelled) {
                    continue;
                }

                if (request != null) {
                    FrameState frameState = request.frameState;
                    CacheProvider cache = cacheProvider;

                    synchronized (frameState) {
                        // On the first request for a state, lazily creates the composite bitmap
                        // and its canvas, seeded with the base bitmap.
                        if (frameState.frameBitmap == null) {
                            int width = frameState.width;
                            int height = frameState.height;
                            Bitmap composite = ArgLongWriter.createBitmap(width, height);
                            frameState.frameBitmap = composite;
                            Canvas canvas = new Canvas(composite);
                            frameState.canvas = canvas;
                            canvas.drawBitmap(frameState.baseBitmap, 0.0f, 0.0f, null);
                        }
                        Preconditions4.checkNotNull(frameState.frameBitmap);
                        Preconditions4.checkNotNull(frameState.canvas);

                        int currentIndex = frameState.frameIndex;
                        // Wraps around the animation. With frameCount 4, index 3 becomes 0. A
                        // frameCount of 0 throws ArithmeticException, which the generic catch
                        // logs.
                        int nextIndex = (currentIndex + 1) % frameState.frameCount;
                        frameState.frameIndex = nextIndex;

                        WebPImage image = frameState.webPImage;
                        // Info for the frame just shown is kept for its disposal step. The frame
                        // now being advanced to supplies pixels and blend info.
                        FrameInfo prevFrameInfo = image.getFrameInfo(currentIndex);
                        WebPFrame nextFrame = image.getFrame(frameState.frameIndex);
                        FrameInfo nextFrameInfo = image.getFrameInfo(frameState.frameIndex);

                        int frameToLoad = frameState.frameIndex;
                        Bitmap cachedFrame = null;
                        // Frame 0 is the base bitmap itself. Other frames are looked up under a
                        // key built from a prefix, the state's cache key and the frame index.
                        if (frameToLoad == 0) {
                            cachedFrame = frameState.baseBitmap;
                        } else {
                            String base = frameState.cacheKey;
                            StringBuilder keyBuilder = SharedChecks.newBuilder(base).append(base);
                            String suffix = StringBuilders.buildKey(
                                    decodeString(21, 28, -19827), keyBuilder, frameToLoad);
                            DiskCache diskCache = (DiskCache) cache.diskCacheHolder.getDiskCache();
                            SharedChecks.check(diskCache);
                            cachedFrame = (Bitmap) diskCache.get(suffix);
                            // A recycled cached bitmap is evicted and treated as a miss, so the
                            // frame is rendered again.
                            if (cachedFrame != null && cachedFrame.isRecycled()) {
                                diskCache.remove(suffix);
                                cachedFrame = null;
                            }
                        }

                        if (cachedFrame != null) {
                            frameState.currentBitmap = cachedFrame;
                            // On a hit, the composite is cleared to transparent and the cached
                            // full frame is drawn over it.
                            frameState.frameBitmap.eraseColor(0);
                            int bw = frameState.currentBitmap.getWidth();
                            int bh = frameState.currentBitmap.getHeight();
                            boolean recycled = frameState.currentBitmap.isRecycled();
                            // Throwing here skips the dispatch below. The outer catch logs the
                            // error, and the request gets no result.
                            if (bw <= 0 || bh <= 0 || recycled) {
                                throw StringBuilders.createException(decodeString(90, 131, -23166));
                            }
                            frameState.canvas.drawBitmap(frameState.currentBitmap, 0.0f, 0.0f, null);
                            // The decoded frame is not needed on a hit, but it is still disposed
                            // to release it.
                            nextFrame.dispose();
                            consumedBitmap = frameState.currentBitmap;
                        } else {
                            scratch.eraseColor(0);
                            float scale = frameState.scale;
                            int frameWidth = nextFrame.getWidth();
                            int frameHeight = nextFrame.getHeight();
                            // Floor, then a minimum of 1, so no dimension is zero. For example,
                            // 100x60 at scale 0.5 gives 50x30, and 1x1 at 0.3 gives 1x1.
                            int scaledWidth = Math.max(1, (int) Math.floor(frameWidth * scale));
                            int scaledHeight = Math.max(1, (int) Math.floor(frameHeight * scale));
                            nextFrame.renderFrame(scaledWidth, scaledHeight, scratch);

                            // The previous frame's disposal is applied before the next frame is
                            // drawn. The next frame's blend mode may also restore its region
                            // first.
                            if (prevFrameInfo.disposalMethod == DisposalMethod.A02) {
                                FrameState.restore(frameState.canvas, prevFrameInfo, frameState);
                            }
                            if (nextFrameInfo.blendMode == SharedConstants.A01) {
                                FrameState.restore(frameState.canvas, nextFrameInfo, frameState);
                            }

                            // Offsets are read before dispose() frees the frame, and they are
                            // scaled like its size.
                            int xOffset = nextFrame.getXOffset();
                            int yOffset = nextFrame.getYOffset();
                            nextFrame.dispose();
                            frameState.canvas.drawBitmap(scratch,
                                    xOffset * scale,
                                    yOffset * scale,
                                    null);

                            try {
                                Bitmap baseBitmap = frameState.frameBitmap;
                                android.graphics.Bitmap.Config cfg = baseBitmap.getConfig();
                                // An immutable copy is made, so later compositing onto frameBitmap
                                // cannot change the bitmap that is cached and dispatched.
                                Bitmap copy = baseBitmap.copy(cfg, false);
                                frameState.currentBitmap = copy;

                                String key = frameState.cacheKey;
                                int idx = frameState.frameIndex;
                                SharedChecks.storeFrame(key, 0, copy);
                                StringBuilder builder2 = StringBuilders.newBuilder(key);
                                String storeKey = StringBuilders.buildKey(decodeString(28, 35, -26366), builder2, idx);
                                boolean frameRecycled = copy.isRecycled();
                                // The copy is put in the disk cache under the frame-index key only
                                // if it has not been recycled.
                                if (!frameRecycled) {
                                    DiskCache frameCache = (DiskCache) cache.diskCacheHolder.getDiskCache();
                                    frameCache.put(storeKey, copy);
                                }
                            } catch (OutOfMemoryError e) {
                                // On OutOfMemoryError, the live composite bitmap is used instead
                                // and nothing is cached. Later frames will draw over that bitmap.
                                frameState.currentBitmap = frameState.frameBitmap;
                                Log.e(decodeString(35, 90, -26532), e);
                            }

                            consumedBitmap = frameState.currentBitmap;
                        }
                    }

                    // Dispatched outside the frame-state lock, so the dispatcher never runs while
                    // that monitor is held.
                    FrameResult result = new FrameResult(request, consumedBitmap, 37);
                    resultDispatcher.dispatch(result);
                }
            } catch (InterruptedException e) {
                // Expected interruption, loop back to check cancelled flag
            } catch (Exception e) {
                // Any other failure is logged and the loop continues. The request is dropped
                // without a result.
                Log.e(decodeString(131, 192, -20900), e);
            }
        }

        BitmapPool pool2 = bitmapPool;
        // Runs once the loop has exited. Every live pooled bitmap is recycled under the pool's
        // lock, and the map is emptied.
        synchronized (pool2) {
            Map<Integer, Bitmap> bitmaps2 = pool2.bitmaps;
            Collection<Bitmap> values = bitmaps2.values();
            values.size();
            for (Bitmap bmp : values) {
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            bitmaps2.clear();
        }
    }
}
