package app.media;

/**
 * Style options with the flag: one set of layout options (MergeableFlagOptions.java).
 */
public final class FlaggedStyle extends MergeableFlagOptions {
    public final LayoutOptions config;

    public FlaggedStyle(LayoutOptions config) {
        this.config = config;
    }
}
