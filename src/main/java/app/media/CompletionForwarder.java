package app.media;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Hands a finished task on to its callback; the kind names the place that made it. */
public final class CompletionForwarder implements OnCompleteListener {
    public final CompletionCallback callback;
    public final int kind;

    public CompletionForwarder(CompletionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        this.callback.onComplete(task);
    }
}
