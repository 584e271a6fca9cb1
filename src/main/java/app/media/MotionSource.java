package app.media;

/** A source of the device's motion: its rotation, acceleration, magnetic field and rotation rate. */
public interface MotionSource {
}
