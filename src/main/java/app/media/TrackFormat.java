package app.media;

/** The format that a video track is encoded to: its width and height in pixels. */
public class TrackFormat {
    public int width;
    public int height;
}
