package app.media;

/**
 * The supplier that a lazy supplier holds once its value is computed: it marks the value as
 * there, and is itself never asked for one.
 */
public final class SentinelSupplier implements SimpleSupplier {
    public static final SentinelSupplier INSTANCE = new SentinelSupplier();

    private SentinelSupplier() {
    }

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
