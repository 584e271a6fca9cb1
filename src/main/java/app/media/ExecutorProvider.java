package app.media;

import java.util.concurrent.Executor;

/**
 * The pipeline's executor source: the background executor that light work is handed off to.
 */
public class ExecutorProvider implements ExecutorSource {
    public final Executor backgroundExecutor;

    public ExecutorProvider(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }
}
