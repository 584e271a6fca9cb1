package app.media;

import android.os.Message;

/**
 * A state that hands each message to its listener, logging it under its tag and name; the message goes on to the
 * parent state unless the listener accepts it. Leaving the state tells the listener.
 */
public class ListenerState extends ChannelRef {
    /** What a listening state hands its messages to. */
    public interface Listener {
        /** Whether the message (with its object) is handled here. */
        boolean accepts(Message message, Object obj);

        void onExit();
    }

    public final ListenerInfo info;
    public final String tag;
    public final String name;
    public final Listener listener;

    public ListenerState(ListenerInfo info, String tag, String name, Listener listener) {
        this.info = info;
        this.tag = tag;
        this.name = name;
        this.listener = listener;
    }
}
