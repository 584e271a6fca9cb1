package app.media;

/**
 * A stream's DRM init data: one entry per system.
 */
public final class SchemeDataSet {
    public final SchemeEntry[] schemes;
    public final int schemeCount;

    public SchemeDataSet(SchemeEntry... schemes) {
        this.schemes = schemes;
        this.schemeCount = schemes.length;
    }
}
