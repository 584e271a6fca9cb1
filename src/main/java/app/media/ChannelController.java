package app.media;

/**
 * The controller of a wearable link's data channel: one part of the link that its host starts and stops, reporting
 * its failures to the connection it runs on.
 */
public final class ChannelController extends BaseController {
    public final ControllerHost connection;

    public ChannelController(ControllerHost connection) {
        super(connection);
        this.connection = connection;
    }

    /** Ends the controller once its channel has closed: it no longer counts as started. */
    public static void finish(ChannelController controller) {
        controller.stop();
    }
}
