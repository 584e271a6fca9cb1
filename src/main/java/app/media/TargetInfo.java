package app.media;

/**
 * A target that a TargetValue wraps.
 */
public interface TargetInfo {
}
