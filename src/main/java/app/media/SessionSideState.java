package app.media;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * The state of one side of a wearable session: the item pairs published for each peer link (taken in by flushPending,
 * so a reader never sees half an update), and the thread its sends and cipher setup run on, one at a time.
 */
public final class SessionSideState {
    public final Object lock = new Object();
    public final String logTag;

    /** Where the transformer that frames this side's sends is kept, when the session keeps one. */
    public TransformerHolder transformerHolder;

    /** The action of the send in progress, or null between sends. */
    public volatile Object state;

    private final ExecutorService thread = newThread();
    private final Map<PeerEntry, RangePair> pending = new LinkedHashMap<>();
    private final Map<PeerEntry, RangePair> published = new LinkedHashMap<>();

    public SessionSideState(String logTag) {
        this.logTag = logTag;
    }

    /** One thread, run in order, that ends once idle so a finished session leaves none behind. */
    private static ExecutorService newThread() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /** Runs the task on this state's thread with the state as its argument. */
    public void enqueue(final ErrorCallback2 task) {
        this.thread.execute(new Runnable() {
            @Override
            public void run() {
                task.invoke(SessionSideState.this);
            }
        });
    }

    /** Runs the task on this state's thread. */
    public void post(final Function0 task) {
        this.thread.execute(new Runnable() {
            @Override
            public void run() {
                task.invoke();
            }
        });
    }

    /** Stages the pair for the peer; it is seen once flushPending runs. */
    public void publish(PeerEntry entry, RangePair items) {
        synchronized (this.lock) {
            this.pending.put(entry, items);
        }
    }

    public void flushPending() {
        synchronized (this.lock) {
            this.published.putAll(this.pending);
            this.pending.clear();
        }
    }

    public void removePeer(PeerEntry entry) {
        synchronized (this.lock) {
            this.pending.remove(entry);
            this.published.remove(entry);
        }
    }

    public void reset() {
        synchronized (this.lock) {
            this.pending.clear();
            this.published.clear();
        }
    }
}
