package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvr extends Exception {
    public Dvr(String message) {
        super(message);
    }
}
