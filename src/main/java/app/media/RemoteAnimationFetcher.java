package app.media;

/** Fetches animations over the network through its connection factory, keeping them in its download cache. */
public final class RemoteAnimationFetcher {
    public final DefaultConnectionFactory connectionFactory;
    public final DownloadCache cache;

    public RemoteAnimationFetcher(DefaultConnectionFactory connectionFactory, DownloadCache cache) {
        this.connectionFactory = connectionFactory;
        this.cache = cache;
    }
}
