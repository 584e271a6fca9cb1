// Stand-in for the native image engine's session: the engine runs the tasks scheduled on it on its own thread; this one runs each at once, on the caller's, and runs a posted task after the caller's work, on the main thread.
package com.picsart.picore.x;

import android.os.Handler;
import android.os.Looper;
import garteto.loading.LoadingState;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.FutureTask;

public class RXSession {
    /** Runs the task and hands back its handle, through which a task still waiting is cancelled. */
    public LoadingState schedule(Runnable task) {
        FutureTask<Object> future = new FutureTask<>(task, null);
        future.run();
        return new LoadingState(future);
    }

    /** Runs the task on the session, waits for it and hands back what it returned (or throws what it threw). */
    public Object h0(Function0<?> task) {
        return task.invoke();
    }

    /** {@link #h0}, under the name that the image view holders call. */
    public Object execute(Function0<?> task) {
        return h0(task);
    }

    /** Queues the task behind the work the caller is doing now; it runs later, with nothing waiting for it. */
    public void post(Function0<?> task) {
        new Handler(Looper.getMainLooper()).post(task::invoke);
    }

    /**
     * Runs the graph up to the value whose handle is given, with the options (null for the defaults). Here a value is
     * computed when its inputs are set, so nothing is left to run.
     */
    public void evaluate(Object handle, Object options) {
    }
}
