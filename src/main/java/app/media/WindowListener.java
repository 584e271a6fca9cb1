package app.media;

/** Takes the window layout changes that the window extensions report. */
public interface WindowListener {
}
