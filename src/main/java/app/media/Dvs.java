package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvs extends Exception {
    public Dvs(String message) {
        super(message);
    }
}
