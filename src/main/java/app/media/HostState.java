package app.media;

/** A component host that counts how many of its parts are ready; none ready means it cannot be used yet. */
public abstract class HostState extends BaseHost {
    public int readyCount;
}
