package app.media;

/**
 * A named error code, as a link or a validation reports it.
 */
public class ErrorCode {
    public final String name;

    public ErrorCode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
