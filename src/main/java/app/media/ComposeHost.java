package app.media;

/** An Activity that hosts the app's compose screens. */
public interface ComposeHost {
}
