package app.media;

import android.os.Handler;

/**
 * Runs a call on a target with one value; the kind says which call.
 * Kind 3: Sink.onError(Throwable). Kind 39: the value, a FailureCallback, told of the target, an
 * Exception.
 */
public final class TaskRunnable3 implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public TaskRunnable3(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    /** Posts the call to the handler's thread. */
    public static void postTask(Handler handler, Object target, Object value, int kind) {
        handler.post(new TaskRunnable3(target, value, kind));
    }

    /** Runs the call on the executor. */
    public static void executeTask(Object target, Object value, java.util.concurrent.Executor executor, int kind) {
        executor.execute(new TaskRunnable3(target, value, kind));
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((Sink) target).onError((Throwable) value);
                return;
            case 39:
                ((FailureCallback) value).onFailure((Exception) target);
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
