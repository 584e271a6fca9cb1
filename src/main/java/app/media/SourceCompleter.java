package app.media;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Finishes a call's task; a failure status becomes the exception that the status stands for.
 */
public final class SourceCompleter extends TaskCompleter {
    public final TaskCompletionSource source;

    public SourceCompleter(int statusCode, TaskCompletionSource source) {
        super(statusCode);
        this.source = source;
    }
}
