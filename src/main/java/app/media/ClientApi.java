package app.media;

/**
 * A service API that clients connect to, known by its name.
 */
public final class ClientApi {
    public final String name;

    public ClientApi(String name) {
        this.name = name;
    }
}
