package app.media;

/**
 * A state machine whose listening states report to it: the messages they are offered (primaryBuffer)
 * and, when kept, their exits.
 */
public class ListenerInfo extends StateOwner {
    public final RingBuffer primaryBuffer;
    public final RingBuffer secondaryBuffer;

    public ListenerInfo(RingBuffer primaryBuffer, RingBuffer secondaryBuffer) {
        this.primaryBuffer = primaryBuffer;
        this.secondaryBuffer = secondaryBuffer;
    }
}
