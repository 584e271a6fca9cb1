package app.media;

/** Caches the main looper's thread once it is looked up. */
public final class MainThreadHolder {
    public static Thread mainThread;

    private MainThreadHolder() {
    }
}
