package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvk extends Exception {
    public Dvk(String message) {
        super(message);
    }
}
