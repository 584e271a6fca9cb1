package app.media;

/**
 * One capture's session: the services that it runs its background work on, the event log that it reports to (null
 * for none), and whether it has been released.
 */
public final class CaptureSession {
    public final CaptureServices services;
    public final FrameSourceProvider frameSource;
    public boolean released;

    public CaptureSession(CaptureServices services, FrameSourceProvider frameSource) {
        this.services = services;
        this.frameSource = frameSource;
    }

    /** Ends the session: its capture is over, whether it succeeded or failed. */
    public static void release(CaptureSession session) {
        session.released = true;
    }
}
