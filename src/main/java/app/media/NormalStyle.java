package app.media;

/**
 * Style options without the flag: one set of layout options (MergeableOptions.java).
 */
public final class NormalStyle extends MergeableOptions {
    public final LayoutOptions config;

    public NormalStyle(LayoutOptions config) {
        this.config = config;
    }
}
