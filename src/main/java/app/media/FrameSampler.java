package app.media;

/**
 * The frame sampler that a StackTraceLogger is built with and keeps; no compiled caller asks it for anything.
 */
public final class FrameSampler {
}
