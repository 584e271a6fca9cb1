package app.media;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A piece of work of an image request, run once: it loads its result, then reports it to the
 * request's listener and hands it to the consumer, and releases it; a failure is reported and
 * handed on instead, and a task cancelled before it runs reports that. Its start is reported when
 * it is made.
 */
public abstract class ProducerTask implements Runnable {
    public static final int CREATED = 0;
    public static final int RUNNING = 1;
    public static final int CANCELLED = 2;
    public static final int FINISHED = 3;
    public static final int FAILED = 4;

    public final AtomicInteger state = new AtomicInteger(CREATED);
    public final ResultConsumer consumer;
    public final RequestContext context;
    public final ProducerEventListener eventListener;
    public final String name;

    public ProducerTask(ResultConsumer consumer, RequestContext context, ProducerEventListener eventListener, String name) {
        this.consumer = consumer;
        this.context = context;
        this.eventListener = eventListener;
        this.name = name;
        eventListener.onProducerStart(context, name);
    }

    @Override
    public final void run() {
        if (!state.compareAndSet(CREATED, RUNNING)) {
            return;
        }
        Object result;
        try {
            result = loadInBackground();
        } catch (Exception e) {
            state.set(FAILED);
            onFailure(e);
            return;
        }
        state.set(FINISHED);
        try {
            onSuccess(result);
        } finally {
            releaseResult(result);
        }
    }

    /** Cancels the task if it has not started; it then never runs. */
    public void cancel() {
        if (state.compareAndSet(CREATED, CANCELLED)) {
            onCancelled();
        }
    }

    /** The task's result; a task that only hands the request on loads nothing. */
    public Object loadInBackground() throws Exception {
        return null;
    }

    public void onSuccess(Object result) {
        eventListener.onProducerFinished(context, name, createResultMap(result));
        consumer.onNewResult(result);
    }

    public void onFailure(Exception failure) {
        eventListener.onProducerFailed(context, name, failure, null);
        consumer.onFailure(failure);
    }

    public void onCancelled() {
        eventListener.onProducerCancelled(context, name, null);
        consumer.onCancellation();
    }

    /** Releases a result once it has been handed on; a plain result needs nothing. */
    public void releaseResult(Object result) {
    }

    /** The extras reported with a result; none unless a task says otherwise. */
    public Map createResultMap(Object result) {
        return null;
    }
}
