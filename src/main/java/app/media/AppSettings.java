package app.media;

/** The app's build settings that the media code reads: its flavour, 0 for the plain build. */
public final class AppSettings {
    public static int flavor;

    private AppSettings() {
    }
}
