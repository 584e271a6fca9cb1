package app.media;

/**
 * A state of a stream's state machine: activate() runs as the machine enters it, and describe()
 * names it in the machine's log lines. The base state does nothing on entry and is named by its
 * class.
 */
public abstract class ChannelRef {
    public void activate() {
    }

    public String describe() {
        String name = getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
