package app.media;

/**
 * Tries to recover from a native library that failed to load, given the APK sources that the
 * libraries come from; true when it changed something that a retry may pick up.
 */
public interface LinkErrorRecovery {
    boolean recoverFromLinkError(UnsatisfiedLinkError error, ApkSource[] apkSourceList);
}
