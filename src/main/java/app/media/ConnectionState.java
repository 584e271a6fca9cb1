package app.media;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * The state machine of one wearable link: it runs the link's tasks one at a time on its own thread, takes the events
 * that move it, and carries the optional notifier that marks its progress.
 */
public abstract class ConnectionState {
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    public Notifier notifier;

    /** Runs the task on this state's thread, after the tasks posted before it. */
    public void post(final Function0 task) {
        this.thread.execute(new Runnable() {
            @Override
            public void run() {
                task.invoke();
            }
        });
    }

    /** Hands an event (a BindEvent, a channel or error event) to the state machine. */
    public abstract void dispatch(Object event);
}
