package app.media;

/**
 * The outcome of packing or unpacking one frame of the wearable link's stream.
 */
public enum FrameResult {
    /** A frame was written to the output. */
    SUCCESS,
    /** The output has no room for the frame. */
    OUTPUT_TOO_SMALL,
    /** The input holds only part of a frame. */
    INCOMPLETE,
    /** The input holds nothing. */
    EMPTY,
    /** The input is not a frame. */
    INVALID,
    /** The framing failed. */
    ERROR
}
