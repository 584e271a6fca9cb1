package app.media;

import java.util.Vector;

/** A state machine's transition log: its last entries (LogEntry, at most 20, the oldest overwritten next). */
public final class LogBuffer {
    public final Vector entries = new Vector();
    /** How many entries were ever logged. */
    public int total;
    /** The entry to overwrite next once the log is full. */
    public int nextIndex;
}
