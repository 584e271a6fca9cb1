package app.media;

/** A render surface's state: its options, and the program cache that all its stages share. */
public final class FrameState {
    public final ConfigData config;
    public final ProgramCache fallback;

    public FrameState(ConfigData config, ProgramCache fallback) {
        this.config = config;
        this.fallback = fallback;
    }
}
