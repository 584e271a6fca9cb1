package app.media;

/**
 * States of a guided capture: the default capture, paused, stopped or failed, the alternate
 * capture, moving to the next side of a document, and the two ways the flow exits.
 */
public enum CaptureStatus {
    DEFAULT,
    PAUSED,
    STOPPED,
    FAILED,
    ALTERNATE,
    NEXT_SIDE,
    SIDE_TRANSITION,
    STANDARD_EXIT,
    ALTERNATE_EXIT,
}
