package app.media;

import java.util.concurrent.Executor;

/**
 * The queue that the pipeline hands work off to, run on the background executor it is built with.
 */
public class WorkQueue {
    public final Executor executor;

    public WorkQueue(Executor executor) {
        this.executor = executor;
    }
}
