package app.media;

/**
 * The frame logger that a StackTraceLogger is built with and keeps, made from the frame sampler it reports to; no
 * compiled caller asks it for anything.
 */
public final class FrameLogger {
    public final FrameSampler sampler;

    public FrameLogger(FrameSampler sampler) {
        this.sampler = sampler;
    }
}
