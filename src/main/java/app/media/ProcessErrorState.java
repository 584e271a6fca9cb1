package app.media;

/** The short message and tag of this process's error state, as the ANR watchdog found it. */
public final class ProcessErrorState {
    public final int kind;
    public String shortMsg;
    public String tag;

    public ProcessErrorState(int kind) {
        this.kind = kind;
    }
}
