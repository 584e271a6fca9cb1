package app.media;

/**
 * The compatibility layer that SdkCompatFactory picks once, by the platform's API level
 * (ModernLogger.java, NoOpLogger.java, DefaultLogger.java).
 */
public abstract class SdkCompat {
}
