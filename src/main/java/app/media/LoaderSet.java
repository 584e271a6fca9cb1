package app.media;

/** Loads an image request's bitmap from its URI later, off the caller's thread. */
public abstract class LoaderSet {
    public abstract void load(ImageRequest request, String uri);

    /** The loader set, which must be there. */
    public static LoaderSet get(LoaderSet loaderSet) {
        SharedChecks.checkNotNull(loaderSet);
        return loaderSet;
    }
}
