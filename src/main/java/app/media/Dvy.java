package app.media;

/** One kind of failure that ExceptionDescriber tells apart by its type, with its message. */
public class Dvy extends Exception {
    public Dvy(String message) {
        super(message);
    }
}
