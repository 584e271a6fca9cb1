package app.media;

/** A DOM error as a web request reports it: its detail text. */
public final class DomError {
    public final String detail;

    public DomError(String detail) {
        this.detail = detail;
    }
}
