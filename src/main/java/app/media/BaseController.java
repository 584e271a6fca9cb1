package app.media;

/**
 * One part of a wearable link (a channel, a retry budget, playback, metadata) that its host starts and stops;
 * subclasses post their own work to the host and call back into start and stop from there.
 */
public abstract class BaseController {
    public final ControllerHost handler;
    public volatile boolean started;

    public BaseController(ControllerHost host) {
        this.handler = host;
    }

    public void start() {
        this.started = true;
    }

    public void stop() {
        this.started = false;
    }

    /** The tag its log lines go under: the controller's class name. */
    public String getLogTag() {
        return getClass().getSimpleName();
    }
}
