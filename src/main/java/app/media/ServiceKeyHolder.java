package app.media;

/**
 * The key that a host's service is provided and looked up under; keys are compared by identity.
 */
public class ServiceKeyHolder {
    public final int id;

    public ServiceKeyHolder(int id) {
        this.id = id;
    }
}
