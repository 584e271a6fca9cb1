package app.media;

/**
 * The screen that hosts a capture flow.
 */
public interface CaptureHost {
    /** The controller that takes the flow's next picture. */
    CaptureFlowController getCaptureController();
}
