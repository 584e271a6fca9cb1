package app.media;

/**
 * One source of a polled list: the gate that opens when it has something ready.
 */
public final class SourceEntry {
    public final AwaitGate gate = new AwaitGate();
}
