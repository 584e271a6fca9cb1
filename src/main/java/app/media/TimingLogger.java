package app.media;

/** Logs how long a capture step took; a rounded-seconds JSON record names it as its owner. */
public final class TimingLogger {
}
