package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvp extends Exception {
    public Dvp(String message) {
        super(message);
    }
}
