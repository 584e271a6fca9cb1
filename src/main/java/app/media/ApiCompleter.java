package app.media;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Finishes an API call's task; a failure status becomes an ApiException.
 */
public final class ApiCompleter extends TaskCompleter {
    public final TaskCompletionSource source;

    public ApiCompleter(int statusCode, TaskCompletionSource source) {
        super(statusCode);
        this.source = source;
    }
}
