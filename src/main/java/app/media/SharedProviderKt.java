package app.media;

/**
 * Sources of the app's shared objects that one instance serves for the whole app.
 */
public final class SharedProviderKt {
    private SharedProviderKt() {
    }

    public static CacheSource forKey(int id) {
        return ProviderKt.forKey(id);
    }
}
