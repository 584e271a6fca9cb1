package app.media;

/**
 * The app's configuration, as the providers of default values are given it.
 */
public final class AppConfig {
}
