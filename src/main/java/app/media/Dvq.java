package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvq extends Exception {
    public Dvq(String message) {
        super(message);
    }
}
