package app.media;

/**
 * Joins the parts of file paths and names.
 */
public final class BundleRegistryB {
    private BundleRegistryB() {}

    /** The parent path, the separator and the child, in that order. */
    public static String joinPath(String parent, String separator, String child) {
        return parent + separator + child;
    }

    /** A file name: its prefix, suffix and extension, in that order. */
    public static String join(String prefix, String suffix, String extension) {
        return prefix + suffix + extension;
    }
}
