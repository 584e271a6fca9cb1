package app.media;

/**
 * The settings of a capture flow's host screen that its resources bring.
 */
public final class HostConfig {
}
