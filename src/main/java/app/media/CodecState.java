package app.media;

/** Where a CodecWrapper's codec is in its life: configured, started, stopped or released. */
public final class CodecState {
    public static final Integer CONFIGURED = 0;
    public static final Integer STARTED = 1;
    public static final Integer STOPPED = 2;
    public static final Integer RELEASED = 3;

    private CodecState() {
    }
}
