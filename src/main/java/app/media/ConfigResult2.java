package app.media;

/** The video player's settings: how many players the pool keeps, and whether a background service may reuse one. */
public class ConfigResult2 {
    public final int playerPoolSize;
    public final boolean enableBackgroundServicePlayerReuse;

    public ConfigResult2(int playerPoolSize, boolean enableBackgroundServicePlayerReuse) {
        this.playerPoolSize = playerPoolSize;
        this.enableBackgroundServicePlayerReuse = enableBackgroundServicePlayerReuse;
    }
}
