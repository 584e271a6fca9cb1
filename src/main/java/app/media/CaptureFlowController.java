package app.media;

/**
 * Takes the pictures of a capture flow, one after another.
 */
public interface CaptureFlowController {
    /** Goes on to the next picture once one is saved. */
    void continueCapture();
}
