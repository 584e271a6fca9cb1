package app.media;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;

/**
 * The session with one linked device: the tasks that wait on it (run once when the device is
 * unlinked) and the dispatcher that runs its work on the session's executor.
 */
public final class DeviceSession {
    public final UUID uuid;
    public final ConcurrentLinkedQueue<Function0> tasks = new ConcurrentLinkedQueue<>();
    public final Dispatcher dispatcher;

    public DeviceSession(UUID uuid, Executor executor) {
        this.uuid = uuid;
        this.dispatcher = new Dispatcher(executor);
    }

    /** Runs work for the session on its executor, handing each task the session. */
    public final class Dispatcher {
        private final Executor executor;

        Dispatcher(Executor executor) {
            this.executor = executor;
        }

        public void submit(ErrorCallback2 task) {
            this.executor.execute(() -> task.invoke(DeviceSession.this));
        }
    }
}
