package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Ehp extends Exception {
    public Ehp(String message) {
        super(message);
    }
}
