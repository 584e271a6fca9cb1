package app.media;

import java.io.Serializable;

/**
 * States of a guided capture: the default capture, the alternate capture, moving to the next side
 * of a document, and the two ways the flow exits. The run states of a capture flow (paused,
 * stopped, failed) are the flow's Integer codes, compared by identity.
 */
public final class CaptureStatus implements Serializable {
    public static final CaptureStatus DEFAULT = new CaptureStatus("default");
    public static final CaptureStatus ALTERNATE = new CaptureStatus("alternate");
    public static final CaptureStatus NEXT_SIDE = new CaptureStatus("next side");
    public static final CaptureStatus SIDE_TRANSITION = new CaptureStatus("side transition");
    public static final CaptureStatus STANDARD_EXIT = new CaptureStatus("standard exit");
    public static final CaptureStatus ALTERNATE_EXIT = new CaptureStatus("alternate exit");

    public static final Integer PAUSED = 1;
    public static final Integer STOPPED = 2;
    public static final Integer FAILED = 3;

    /** The state's name in the flow's log. */
    public final String text;

    private CaptureStatus(String text) {
        this.text = text;
    }
}
