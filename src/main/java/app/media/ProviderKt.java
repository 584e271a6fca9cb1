package app.media;

/**
 * Sources of the app's shared objects, found by their ids among those registered with
 * SubjectFactory when they are asked for.
 */
public final class ProviderKt {
    private ProviderKt() {
    }

    public static CacheSource forKey(int id) {
        ObjectSupplier supplier = SubjectFactory.createWithId(id);
        return supplier::get;
    }

    /** The source of the app's configuration. */
    public static CacheSource forDefault() {
        return forKey(SubjectFactory.CONFIG);
    }
}
