package app.media;

/**
 * Media that a message shows and plays in place, such as an animated image.
 */
public abstract class PlayableMedia {
    public abstract int getFrameCount();

    public abstract void release();
}
