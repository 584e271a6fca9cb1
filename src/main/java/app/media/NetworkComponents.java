package app.media;

/** The shared network fetcher of animations and its download cache, created on first use. */
public final class NetworkComponents {
    public static RemoteAnimationFetcher fetcher;
    public static DownloadCache downloadCache;

    private NetworkComponents() {
    }
}
