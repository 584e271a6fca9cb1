package app.media;

/**
 * The key that a host's component or service is registered and looked up under; keys are compared by identity.
 */
public class ExportConfig {
    public final int id;

    public ExportConfig(int id) {
        this.id = id;
    }
}
