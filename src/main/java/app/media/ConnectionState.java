package app.media;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * The state machine of one wearable link: it runs the link's tasks one at a time on its own thread, takes the events
 * that move it, and carries the optional notifier that marks its progress.
 */
public abstract class ConnectionState extends StateOwner {
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    /** The channel the link rests in, with no channel bound. */
    public final ChannelRef idleState = new IdleChannel();
    /** The channel the link moves to once the channel it is in is bound. */
    public final ChannelRef defaultState = new DefaultChannel();
    /** The channel the link moves to on a reset from its reset state. */
    public final ChannelRef resetState = new ResetChannel();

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

    /** The channel the link's state machine is in now; null before the machine has started. */
    public static ChannelRef currentChannel(ConnectionState state) {
        StateMachineHandler handler = state.owner;
        if (handler == null || !handler.started) {
            return null;
        }
        return handler.stateStack[handler.currentIndex].value;
    }

    /** The channel the link rests in, with no channel bound. */
    public static ChannelRef idleChannel(ConnectionState state) {
        return state.idleState;
    }

    /** The channel the link moves to on a reset from its reset state. */
    public static ChannelRef resetChannel(ConnectionState state) {
        return state.resetState;
    }

    /** Hands an event (a BindEvent, a channel or error event) to the state machine. */
    public abstract void dispatch(Object event);

    /** The link's idle channel. */
    public static final class IdleChannel extends ChannelRef {
    }

    /** The link's default channel. */
    public static final class DefaultChannel extends ChannelRef {
    }

    /** The link's reset channel. */
    public static final class ResetChannel extends ChannelRef {
    }
}
