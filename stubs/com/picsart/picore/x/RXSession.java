// Stand-in for the native image engine's session: the engine runs the tasks scheduled on it on its own thread; this one runs each at once, on the caller's.
package com.picsart.picore.x;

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
}
