package app.media;

import com.google.android.gms.tasks.Task;

/** Told the outcome of a finished task. */
public interface CompletionCallback {
    void onComplete(Task task);
}
