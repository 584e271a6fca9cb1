package garteto.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One unit of work of a RemoteServiceConnection, run on its handler. A failure while it runs is reported to
 * the step's completion source, when it has one.
 */
public abstract class ConnectionStep implements Runnable {
    /** Where a failure of the step is reported; null for the connection's own steps. */
    public final TaskCompletionSource completionSource;

    public ConnectionStep() {
        this(null);
    }

    public ConnectionStep(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    /** The step's work. */
    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskCompletionSource source = this.completionSource;
            if (source != null) {
                source.trySetException(e);
            }
        }
    }
}
