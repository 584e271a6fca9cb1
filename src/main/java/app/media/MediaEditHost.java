package app.media;

/**
 * The host of the media edit flow: holds the controller of its screens once one is attached.
 */
public class MediaEditHost {
    public ScreenController screen;
}
