package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvm extends Exception {
    public Dvm(String message) {
        super(message);
    }
}
