package garteto.splitservice;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A unit of work of the split service connection, run on its handler. A failure while it runs is
 * reported to the task's completion source, when it has one.
 */
public abstract class BaseTask implements Runnable {
    /** The completion source that a failure is reported to; null for internal work. */
    public final TaskCompletionSource completionSource;
    /** The same completion source, as the connection's request queue reads it. */
    public final TaskCompletionSource taskSource;

    public BaseTask() {
        this(null);
    }

    public BaseTask(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
        this.taskSource = completionSource;
    }

    /** The task's work. A task that overrides run does its work there instead. */
    public void execute() {
    }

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
