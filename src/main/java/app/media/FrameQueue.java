/*
 * Hands out queued textures one at a time to a reader, blocking until one is queued. getFrame
 * gives the previous frame back to the fence tracker and takes the head of the queue under the
 * lock. It then makes the GL server wait on the sync fence before returning the frame's buffer.
 * Only frame retrieval is supported; setting a listener throws.
 */
package app.media;

import android.opengl.GLES30;

import java.util.List;

public final class FrameQueue implements FrameQueueSource {
    private static short[] encoded = {4910, 4908, 4899, 4970, 4921, 4973, 4922, 4908, 4900, 4921, 4973, 4907, 4898, 4927,
            4973, 4899, 4898, 4899, 4973, 4904, 4917, 4900, 4926, 4921, 4900, 4899, 4906, 4973, 4907, 4904, 4899, 4910,
            4904, 8795, 8794, 8796, 8784, 8795, 8790, 8785, 8792, 8735, 8779, 8784, 8784, 8788, 8735, 8779, 8784, 8784,
            8735, 8787, 8784, 8785, 8792, 8735, 8709, 8727};

    /**
     * Monitor guarding queue, current and pending; getFrame holds it throughout and waits on it
     * for new frames.
     */
    public final Object lock;
    public final ErrorKindLogger settings;
    public final SyncState syncState;
    public final FenceTracker fenceTracker;
    public final TextureDrawStage bufferPool;
    /**
     * Frames waiting to be read, taken from index 0, so the oldest goes first.
     */
    public final List queue;

    public int pending;
    /**
     * Frame last returned by getFrame; it stays out of the fence tracker until the next call.
     */
    public FrameTexture current;

    /**
     * Builds text from encoded[start, end), XORing each value with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public FrameQueue(ErrorKindLogger debugLogger) {
        SharedChecks.checkNotNullParameter(debugLogger, 1);
        this.settings = debugLogger;
        this.queue = SharedHelpers.newArrayList();
        this.fenceTracker = new FenceTracker(debugLogger);
        this.bufferPool = new TextureDrawStage(debugLogger);
        this.lock = CollectionFactory.newObject();
        this.syncState = new SyncState(0);
    }

    @Override
    public GpuFrame getFrame() {
        synchronized (lock) {
            FrameTexture c;
            // Handing back the previous frame first means a reader holds at most one frame at a
            // time.
            if ((c = current) != null) {
                fenceTracker.recycle(c);
                current = null;
            }
            pending--;
            // Deadline in nanoseconds: 5000 ms times 1000000 ns per ms.
            long deadline = System.nanoTime() + 5000L * 1000000L;
            while (true) {
                List list = queue;
                RuntimeException error;
                if (!SharedHelpers.isNotEmpty(list)) {
                    long remaining = (deadline - System.nanoTime()) / 1000000L;
                    try {
                        // Waits up to 5000 ms in total, waiting again after an early wake-up. An
                        // interrupt is kept and ends the wait with an error. If the queue is still
                        // empty once the time is up, this throws.
                        if (remaining > 0L) {
                            lock.wait(remaining);
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        throw ErrorFactory.illegalState();
                    }
                    if (SharedHelpers.isNotEmpty(list) || remaining > 0L) {
                        continue;
                    }
                    error = ArrayFactory2.runtimeException(decode(33, 58, 8767));
                } else {
                    Object raw = list.remove(0);
                    if (raw != null) {
                        current = (FrameTexture) raw;
                        long state = syncState.fence;
                        // A frame is returned only with a non-zero fence; glWaitSync with flags 0
                        // and timeout -1 makes the GL server wait on it without blocking this
                        // thread.
                        if (state != 0L) {
                            GLES30.glWaitSync(state, 0, -1L);
                            FrameTexture c2 = current;
                            SharedChecks.checkNotNull(c2);
                            RenderBuffer buf = c2.frameState;
                            SharedChecks.checkExpressionNotNull(buf);
                            // Wakes any thread waiting on lock, now that a frame has been taken.
                            lock.notifyAll();
                            return buf;
                        }
                        // A zero fence leaves the frame set as current yet fails the call.
                        error = ArrayFactory2.runtimeException(decode(0, 33, 4941));
                    } else {
                        // A null queue entry fails the call.
                        error = ErrorFactory.illegalState();
                    }
                }
                throw error;
            }
        }
    }

    @Override
    public void setListener(FrameListener frameListener) {
        // Frames can only be pulled through getFrame.
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    public int getOrientation() {
        return 0;
    }
}
