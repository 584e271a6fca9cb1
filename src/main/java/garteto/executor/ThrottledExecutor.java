/*
 * Runs submitted tasks on a delegate executor while capping how many run at once at maxThreads,
 * which starts at 1. execute queues each task and calls startWorker, which reserves a slot in
 * activeCount with compare-and-set and posts the single shared Worker to the delegate. Each Worker
 * run takes at most one task from the queue, releases its slot, and starts another worker if tasks
 * remain, so the queue drains one task per run. Shutdown and termination are not supported.
 */
package garteto.executor;

import com.facebook.appevents.q;
import garteto.logging.LogConfig;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThrottledExecutor extends AbstractExecutorService {
    public static final int INIT_MARKER = 0;
    private static short[] $ = {7318, 7328, 7351, 7340, 7332, 7337, 7296, 7357, 7328, 7334, 7344, 7345, 7338, 7351, 73,
            31, 86, 76, 31, 24, 13, 30, 24, 5, 2, 11, 76, 27, 3, 30, 7, 9, 30, 76, 73, 8, 76, 3, 10, 76, 73, 8, 7301,
            7379, 7322, 7296, 7378, 7361, 7363, 7365, 7296, 7369, 7374, 7296, 7379, 7380, 7361, 7378, 7380, 7415, 7375,
            7378, 7371, 7365, 7378, 7401, 7366, 7406, 7365, 7365, 7364, 7365, 7364, 7323, 7296, 7378, 7365, 7380,
            7378, 7385, 7369, 7374, 7367, -5418, -5504, -5431, -5421, -5474, -5486, -5493, -5421, -5501, -5482,
            -5475, -5481, -5478, -5475, -5484, -5421, -5500, -5476, -5503, -5480, -5421, -5478, -5475, -5421, -5502,
            -5498, -5482, -5498, -5482, -5421, -5426, -5421, -5418, -5481, -10714, -10633, -10637, -10653, -10637,
            -10653, -10714, -10641, -10635, -10714, -10656, -10637, -10646, -10646, -10710, -10714, -10635, -10641,
            -10628, -10653, -10693, -5871, -5866, -5875, -5875, -5886, -5887, -5873, -5882, -5821, -5869, -5886,
            -5871, -5886, -5874, -5882, -5865, -5882, -5871, -5821, -5878, -5872, -5821, -5875, -5866, -5873, -5873};
    public final String tag = $(0, 14, 7365);
    public final Worker worker;
    /**
     * Volatile so a cap set on one thread is seen by startWorker on others; a raised cap only
     * takes effect at the next startWorker call.
     */
    public volatile int maxThreads;
    public final Executor delegate;
    public final LinkedBlockingQueue queue;
    /**
     * Slots reserved by startWorker and not yet released by a finished Worker run.
     */
    public final AtomicInteger activeCount;
    /**
     * Largest queue size seen right after a submit, used only to log new peaks.
     */
    public final AtomicInteger peakQueueSize;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * One instance is shared, and the delegate may run it several times in parallel up to
     * maxThreads, since it keeps no per-run state.
     */
    public final class Worker implements Runnable {
        private static short[] $ = {-19409, -19335, -19408, -19414, -19331, -19355, -19336, -19359, -19345, -19336,
                -19414, -19348, -19357, -19356, -19357, -19335, -19358, -19345, -19346, -19407, -19414, -19409, -19346,
                -19414, -19331, -19355, -19336, -19359, -19345, -19336, -19335, -19414, -19354, -19345, -19348, -19330,
                -25777, -25831, -25776, -25782, -25795, -25851, -25832, -25855, -25841, -25832, -25782, -25854, -25845,
                -25831, -25782, -25852, -25851, -25826, -25854, -25853, -25852, -25843, -25782, -25826, -25851, -25782,
                -25832, -25825, -25852};

        private static String $(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) ($[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public final void run() {
            try {
                // poll returns null when another run already took the last task; that case is only
                // logged.
                Runnable runnable = (Runnable) queue.poll();
                if (runnable != null) {
                    runnable.run();
                } else {
                    LogConfig.log(ThrottledExecutor.class, tag, $(36, 65, -25750));
                }
            } finally {
                // Done in finally so the slot is freed even if the task throws. The queue is then
                // checked again because tasks added while activeCount was at the cap did not start
                // a worker. Example with maxThreads 1: A runs, B is queued but finds activeCount
                // at 1, then this drops it to 0 and startWorker posts a run for B.
                int decrementAndGet = activeCount.decrementAndGet();
                if (!queue.isEmpty()) {
                    startWorker();
                } else {
                    LogConfig.log(ThrottledExecutor.class, $(0, 36, -19446), tag, decrementAndGet);
                }
            }
        }
    }

    public final void startWorker() {
        int count = this.activeCount.get();
        // Loops only to retry a lost compare-and-set; once activeCount reaches maxThreads no
        // worker is posted, and the queued task waits for a running Worker to restart the chain.
        while (count < this.maxThreads) {
            int next = count + 1;
            if (!this.activeCount.compareAndSet(count, next)) {
                // another thread changed the worker count; read it again
                LogConfig.log(ThrottledExecutor.class, this.tag, $(42, 83, 7328));
                count = this.activeCount.get();
                continue;
            }
            LogConfig.log(ThrottledExecutor.class, $(14, 42, 108), this.tag, Integer.valueOf(next), Integer.valueOf(this.maxThreads));
            this.delegate.execute(this.worker);
            break;
        }
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException($(138, 164, -5789));
        } else if (!this.queue.offer(runnable)) {
            StringBuilder t = q.t(this.tag, $(117, 138, -10746));
            t.append(this.queue.size());
            throw new RejectedExecutionException(t.toString());
        } else {
            int size = this.queue.size();
            int i = this.peakQueueSize.get();
            // Only the thread whose compare-and-set succeeds logs the new peak; if it loses the
            // race, the value another thread stored is kept.
            if (size > i && this.peakQueueSize.compareAndSet(i, size)) {
                LogConfig.log(ThrottledExecutor.class, $(83, 117, -5389), this.tag, Integer.valueOf(size));
            }
            startWorker();
        }
    }

    @Override
    public final boolean isShutdown() {
        return false;
    }

    @Override
    public final boolean isTerminated() {
        return false;
    }

    @Override
    public final void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException();
    }

    public ThrottledExecutor(Executor executor, LinkedBlockingQueue linkedBlockingQueue) {
        this.worker = new Worker();
        this.delegate = executor;
        this.maxThreads = 1;
        this.queue = linkedBlockingQueue;
        this.activeCount = new AtomicInteger(0);
        this.peakQueueSize = new AtomicInteger(0);
    }
}
