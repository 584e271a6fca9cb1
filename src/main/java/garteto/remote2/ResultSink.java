package garteto.remote2;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A step of the remote service bridge, run on its handler: a failure goes to the task that waits
 * for the step's result, when there is one.
 */
public abstract class ResultSink implements Runnable {
    public final TaskCompletionSource source;

    public ResultSink() {
        this.source = null;
    }

    public ResultSink(TaskCompletionSource source) {
        this.source = source;
    }

    /** The step's work. */
    public abstract void unbind();

    @Override
    public final void run() {
        try {
            unbind();
        } catch (RuntimeException e) {
            if (source == null) {
                throw e;
            }
            source.trySetException(e);
        }
    }
}
