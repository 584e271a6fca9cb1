package app.media;

/** Gives the instance key that a section's markers are logged under: one for each request and section key. */
public final class SectionIdResolver {
    private SectionIdResolver() {
    }

    public static int resolve(TransferRequest request, String key) {
        return System.identityHashCode(request) * 31 + key.hashCode();
    }
}
