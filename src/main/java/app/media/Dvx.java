package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvx extends Exception {
    public Dvx(String message) {
        super(message);
    }
}
