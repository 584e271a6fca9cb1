package app.media;

/** Shows the dialog of a resolution that a lookup found. */
public interface DialogLauncher {
}
