package app.media;

/** Where a listening state reports: the messages it is offered (primaryBuffer) and, when kept, its exits. */
public class ListenerInfo {
    public final RingBuffer primaryBuffer;
    public final RingBuffer secondaryBuffer;

    public ListenerInfo(RingBuffer primaryBuffer, RingBuffer secondaryBuffer) {
        this.primaryBuffer = primaryBuffer;
        this.secondaryBuffer = secondaryBuffer;
    }
}
